/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier.ease;

/** Backs off a little below 0 before heading for 1 (overshoot 1.70158). */
public class EaseBackIn implements IEaseFunction {
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	private EaseBackIn() {
	}

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Zero duration gives 1 here, where AndEngine divides by zero.
		final float p = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		final float s = 1.70158f;
		return p * p * ((s + 1) * p - s);
	}
}
