/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Runs its parts one after another; time a part leaves over goes to the next one. Its own
 * listener hears the first part start and the last part finish.
 */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private final float mDuration;
	private int mCurrentIndex;
	private boolean mStarted;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this((IEntityModifierListener) null, pEntityModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener,
			final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		mEntityModifiers = pEntityModifiers;
		float duration = 0;
		for (IEntityModifier modifier : pEntityModifiers) {
			duration += modifier.getDuration();
		}
		mDuration = duration;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		float remaining = pSecondsElapsed;
		while (true) {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pEntity);
			if (!mStarted) {
				mStarted = true;
				onModifierStarted(pEntity);
			}
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
			if (mCurrentIndex == mEntityModifiers.length) {
				mFinished = true;
				onModifierFinished(pEntity);
				break;
			}
			if (remaining <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mCurrentIndex = 0;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
