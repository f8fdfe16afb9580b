/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its parts side by side and finishes with the longest one. */
public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private final float mDuration;
	private boolean mStarted;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
		float duration = 0;
		for (IEntityModifier modifier : pEntityModifiers) {
			duration = Math.max(duration, modifier.getDuration());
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
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pEntity);
		}
		float used = 0;
		boolean allFinished = true;
		for (IEntityModifier modifier : mEntityModifiers) {
			// a part that finished earlier uses nothing
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			if (!modifier.isFinished()) {
				allFinished = false;
			}
		}
		if (allFinished) {
			mFinished = true;
			onModifierFinished(pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
