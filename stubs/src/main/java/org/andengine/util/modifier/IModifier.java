/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier;

/** Changes an item of type T over time; the owner calls onUpdate each frame until it is finished. */
public interface IModifier<T> {
	void reset();

	boolean isFinished();

	float getDuration();

	/** Returns the seconds it used; less than given once it finishes, the rest is for whatever runs next. */
	float onUpdate(float pSecondsElapsed, T pItem);

	IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}

	public static class DeepCopyNotSupportedException extends RuntimeException {
		public DeepCopyNotSupportedException() {
		}
	}
}
