/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier;

/** Keeps the listener and the finished flag; subclasses say when they start and end. */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	/**
	 * AndEngine keeps an addable list of listeners; this stub holds one fixed one.
	 */
	private final IModifierListener<T> mModifierListener;

	public BaseModifier() {
		this(null);
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		mModifierListener = pModifierListener;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	protected void onModifierStarted(final T pItem) {
		if (mModifierListener != null) {
			mModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		if (mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
	}
}
