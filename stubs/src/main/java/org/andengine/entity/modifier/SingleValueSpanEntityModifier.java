/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Takes one value from mFromValue to mToValue along the ease; the value is set from the first update on. */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	protected final float mFromValue;
	protected final float mToValue;
	protected final IEaseFunction mEaseFunction;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
			final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		onSetValue(pEntity, mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float percentage = mEaseFunction.getPercentage(getSecondsElapsed(), mDuration);
		onSetValue(pEntity, mFromValue + percentage * (mToValue - mFromValue));
	}
}
