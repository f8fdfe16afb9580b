/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier.ease;

/** Even pace. */
public class EaseLinear implements IEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	private EaseLinear() {
	}

	public static EaseLinear getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Zero duration gives 1; AndEngine divides by zero.
		final float p = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		return p;
	}
}
