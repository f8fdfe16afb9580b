/*
 * Moves an entity along a quadratic Bézier curve from a start point to an end point, bent toward a
 * control point, over a fixed duration. On each managed update, the base class's total elapsed
 * time is turned into a fraction by the ease function. That fraction is the curve parameter in the
 * Bézier formula, and the result is set as the entity's position.
 */
package com.zensarel.game.jump.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class QuadraticBezierModifier extends DurationEntityModifier {

	private final float controlX;
	private final float controlY;
	private final float startX;
	private final float endX;
	private final float startY;
	private final float endY;

	/**
	 * Maps elapsed seconds and duration to the fraction p used as the curve parameter.
	 */
	private final IEaseFunction easeFunction;

	// ===========================================================
	// Constructors
	// ===========================================================

	public QuadraticBezierModifier(final float pDuration, final float pStartX,
			final float pStartY, final float pControlX,
			final float pControlY, final float pEndX, final float pEndY,
			final IEntityModifier.IEntityModifierListener pEntityModifierListener,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);
		this.startX = pStartX;
		this.startY = pStartY;
		this.controlX = pControlX;
		this.controlY = pControlY;
		this.endX = pEndX;
		this.endY = pEndY;
		this.easeFunction = pEaseFunction;
	}

	public QuadraticBezierModifier(final float pDuration, final float pStartX,
			final float pStartY, final float pControlX,
			final float pControlY, final float pEndX, final float pEndY,
			final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.startX = pStartX;
		this.startY = pStartY;
		this.controlX = pControlX;
		this.controlY = pControlY;
		this.endX = pEndX;
		this.endY = pEndY;
		this.easeFunction = pEaseFunction;
	}

	/**
	 * The copy keeps the points, duration and easing and uses the constructor that takes no
	 * listener.
	 */
	@Override
	public QuadraticBezierModifier deepCopy() {
		return new QuadraticBezierModifier(this.mDuration, this.startX,
				this.startY, this.controlX, this.controlY, this.endX,
				this.endY, this.easeFunction);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed,
			final IEntity pItem) {
		this.updatePosition(pSecondsElapsed, pItem);
	}

	/**
	 * Called from onManagedInitialize before the first update; subclasses can override it to place
	 * the entity.
	 */
	protected void setInitialPosition(final IEntity pItem) {

	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.setInitialPosition(pItem);
	}

	protected void updatePosition(final float pSecondsElapsed, IEntity pItem) {
		// Uses the base class's total elapsed time rather than pSecondsElapsed, so the position
		// depends only on how far into the duration the modifier is.
		final float p = easeFunction.getPercentage(getSecondsElapsed(),
				mDuration);
		final float oneMinusP = 1 - p;
		final float powP = p * p;
		// Example: start 0, control 100, end 0 at p = 0.5 gives 0.25*0 + 2*0.25*100 + 0.25*0 = 50.
		final float powOneMinusP = oneMinusP * oneMinusP;

		// (1-p)^2 * start + 2p(1-p) * control + p^2 * end
		final float x = powOneMinusP * this.startX + 2 * (p * oneMinusP)
				* this.controlX + powP * this.endX;
		final float y = powOneMinusP * this.startY + 2 * (p * oneMinusP)
				* this.controlY + powP * this.endY;

		pItem.setPosition(x, y);
	}

}
