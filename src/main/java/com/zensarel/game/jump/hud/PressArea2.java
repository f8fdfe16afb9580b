package com.zensarel.game.jump.hud;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The touch rectangle for the plain PressableSprite constructor. It behaves like PressArea and
 * acts on the owner's state.
 */
class PressArea2 extends Rectangle {

	final PressableSprite owner;

	PressArea2(PressableSprite owner, float pX, float pY, float pWidth,
			float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.owner = owner;
	}

	/**
	 * A hidden or disabled owner returns false so the touch passes on. The release fires the
	 * listener only if the press was never cancelled by moving out.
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
