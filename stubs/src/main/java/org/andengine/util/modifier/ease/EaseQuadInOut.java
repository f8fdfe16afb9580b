/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier.ease;

/** Quadratic speed-up over the first half, mirrored slow-down over the second. */
public class EaseQuadInOut implements IEaseFunction {
	private static final EaseQuadInOut INSTANCE = new EaseQuadInOut();

	private EaseQuadInOut() {
	}

	public static EaseQuadInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Zero duration gives 1 here, where AndEngine divides by zero.
		final float p = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		if (p < 0.5f) {
			return 2 * p * p;
		}
		final float q = 1 - p;
		return 1 - 2 * q * q;
	}
}
