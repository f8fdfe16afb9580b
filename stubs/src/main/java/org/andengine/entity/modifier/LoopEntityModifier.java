/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its part again and again: the given number of times, or forever for -1 or no count. */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;
	private boolean mStarted;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float getDuration() {
		return mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : mEntityModifier.getDuration() * mLoopCount;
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
		float remaining = pSecondsElapsed;
		while (true) {
			final float used = mEntityModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				mFinished = true;
				onModifierFinished(pEntity);
				break;
			}
			mEntityModifier.reset();
			// a pass that took no time (zero duration) starts again next frame, not in a spin here
			if (remaining <= 0 || used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mLoop = 0;
		mEntityModifier.reset();
	}
}
