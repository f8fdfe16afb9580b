/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves the entity along the quadratic curve from (x1,y1) to (x3,y3) pulled towards (x2,y2), at an even pace in time. */
public class QuadraticBezierCurveMoveModifier extends DurationEntityModifier {
	private final float mX1;
	private final float mY1;
	private final float mX2;
	private final float mY2;
	private final float mX3;
	private final float mY3;

	public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1,
			final float pX2, final float pY2, final float pX3, final float pY3) {
		this(pDuration, pX1, pY1, pX2, pY2, pX3, pY3, null);
	}

	public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1,
			final float pX2, final float pY2, final float pX3, final float pY3,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mX1 = pX1;
		mY1 = pY1;
		mX2 = pX2;
		mY2 = pY2;
		mX3 = pX3;
		mY3 = pY3;
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setPosition(mX1, mY1);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float t = mDuration > 0 ? getSecondsElapsed() / mDuration : 1;
		final float u = 1 - t;
		pEntity.setPosition(u * u * mX1 + 2 * u * t * mX2 + t * t * mX3, u * u * mY1 + 2 * u * t * mY2 + t * t * mY3);
	}
}
