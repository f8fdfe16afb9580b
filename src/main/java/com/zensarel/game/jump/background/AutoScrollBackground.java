/*
 * Adds scrollSpeed times the elapsed seconds to the inherited parallax scroll offset on each
 * update, so the layers drift on their own; reset() puts the offset back to zero.
 */
package com.zensarel.game.jump.background;

public class AutoScrollBackground extends ParallaxBackground {

	private float scrollSpeed;

	public AutoScrollBackground(float r, final float g, final float b,
			final float scrollSpeed) {
		super(r, g, b);

		this.scrollSpeed = scrollSpeed;
	}

	public void reset() {
		scrollOffset = 0;
	}

	public void setScrollSpeed(final float speed) {
		this.scrollSpeed = speed;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// Example: a speed of 40 over a 0.5 s frame adds 20 to the offset.
		scrollOffset += scrollSpeed * secondsElapsed;
	}

}
