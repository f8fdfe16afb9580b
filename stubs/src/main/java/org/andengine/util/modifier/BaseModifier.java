/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier;

import java.util.ArrayList;

/** Keeps the listeners and the finished flag; subclasses say when they start and end. */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

	public BaseModifier() {
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
		return mModifierListeners.remove(pModifierListener);
	}

	// Over a copy: a listener may add or remove listeners while it is told.
	protected void onModifierStarted(final T pItem) {
		for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
