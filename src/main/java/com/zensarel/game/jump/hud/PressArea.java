package com.zensarel.game.jump.hud;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The touch rectangle for both PressableSprite constructors. It drives its owner's press, cancel
 * and release cycle.
 */
class PressArea extends Rectangle {

	final PressableSprite owner;

	PressArea(PressableSprite owner, float pX, float pY, float pWidth,
			float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.owner = owner;
	}

	/**
	 * Coordinates are local to this rectangle, matching the bounds isOutside checks. A hidden or
	 * disabled owner returns false so the touch passes on. The listener fires on release only if
	 * the finger never left the area.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (!owner.isVisible() || !owner.enabled) {
			return false;
		}

		if (pSceneTouchEvent.isActionDown()) {
			owner.pressScale();
			owner.pressed = true;

		} else if (pSceneTouchEvent.isActionUp()) {
			owner.releaseScale();
			if (owner.pressed && this.owner.listener != null) {
				SoundManager.getInstance().play(0);
				this.owner.listener.onPressed(this.owner);
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (owner.isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				owner.releaseScale();
				owner.pressed = false;
			} else {
				owner.pressScale();
				owner.pressed = true;
			}
		}

		return true;
	}
}
