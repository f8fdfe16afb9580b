/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier;

/** Runs for mDuration seconds: initialised and started on its first update, finished on the update that reaches the end. */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	private float mSecondsElapsed;
	private boolean mStarted;
	protected float mDuration;

	public BaseDurationModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
	}

	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

	protected abstract void onManagedInitialize(T pItem);

	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onManagedInitialize(pItem);
			onModifierStarted(pItem);
		}

		final float remaining = mDuration - mSecondsElapsed;
		final float used;
		if (pSecondsElapsed < remaining) {
			used = pSecondsElapsed;
			mSecondsElapsed += used;
		} else {
			used = Math.max(0, remaining);
			mSecondsElapsed = mDuration;
		}
		onManagedUpdate(used, pItem);

		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mSecondsElapsed = 0;
	}
}
