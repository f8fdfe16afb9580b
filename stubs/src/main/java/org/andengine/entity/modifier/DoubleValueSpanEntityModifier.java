/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Takes two values (a, b) from their start to their end along one ease. */
public abstract class DoubleValueSpanEntityModifier extends DurationEntityModifier {
	protected final float mFromValueA;
	protected final float mToValueA;
	protected final float mFromValueB;
	protected final float mToValueB;
	protected final IEaseFunction mEaseFunction;

	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA,
			final float pFromValueB, final float pToValueB, final IEntityModifierListener pEntityModifierListener,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	protected abstract void onSetValues(IEntity pEntity, float pValueA, float pValueB);

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		onSetValues(pEntity, mFromValueA, mFromValueB);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float percentage = mEaseFunction.getPercentage(getSecondsElapsed(), mDuration);
		onSetValues(pEntity, mFromValueA + percentage * (mToValueA - mFromValueA),
				mFromValueB + percentage * (mToValueB - mFromValueB));
	}
}
