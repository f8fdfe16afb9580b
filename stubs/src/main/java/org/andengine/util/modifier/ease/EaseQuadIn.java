/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier.ease;

/** Starts slow and speeds up: p squared. */
public class EaseQuadIn implements IEaseFunction {
	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	private EaseQuadIn() {
	}

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Zero duration gives 1 here; AndEngine divides by zero.
		final float p = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		return p * p;
	}
}
