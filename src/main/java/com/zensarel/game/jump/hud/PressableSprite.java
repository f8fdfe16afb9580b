/*
 * A sprite button that grows to a pressed scale while touched and, on release, plays a click sound
 * and calls its listener. An invisible child rectangle, PressArea, is the hit region. It has to be
 * registered on a scene through registerTouchArea, and it runs the same press cycle as this
 * class's onAreaTouched through the package fields pressed, enabled and listener.
 */
package com.zensarel.game.jump.hud;

import com.zensarel.game.jump.util.LayoutUtil;
import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PressableSprite extends Sprite {

	private float normalScale;
	private float pressedScale;
	private Rectangle touchArea;
	PressListener listener;
	boolean enabled = true;
	boolean pressed;

	public PressableSprite(float pX, float pY, ITextureRegion pTextureRegion,
			float normalScale, float pressedScale,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		// Scales that are not positive fall back to 1 and 1.1; the short constructor uses 1 and
		// 1.2.
		if (normalScale > 0) {
			this.normalScale = normalScale;
		} else {
			this.normalScale = 1;
		}

		if (pressedScale > 0) {
			this.pressedScale = pressedScale;
		} else {
			this.pressedScale = 1.1f;
		}

		// The touch area is sized from mWidth and mHeight, the unscaled size, so the press scale
		// does not change it.
		releaseScale();

		touchArea = new PressArea(this, 0, 0, mWidth, mHeight,
				pVertexBufferObjectManager);
		touchArea.setVisible(false);

		this.attachChild(touchArea);
	}

	public PressableSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		this.normalScale = 1;
		this.pressedScale = 1.2f;

		releaseScale();

		touchArea = new PressArea(this, 0, 0, mWidth, mHeight,
				pVertexBufferObjectManager);
		touchArea.setVisible(false);

		this.attachChild(touchArea);
	}

	final void pressScale() {
		setScale(pressedScale);
	}

	final void releaseScale() {
		setScale(normalScale);
	}

	public void setListener(PressListener listener) {
		this.listener = listener;
	}

	public void registerTouchArea(Scene scene) {
		scene.registerTouchArea(touchArea);
	}

	public void setTouchEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Bounds run from 0 to the area's scaled size in the area's local coordinates; a touch exactly
	 * on an edge counts as inside.
	 */
	protected boolean isOutside(float x, float y) {
		return x < 0 || x > touchArea.getWidthScaled() || y < 0
				|| y > touchArea.getHeightScaled();
	}

	/**
	 * After resizing, LayoutUtil.centerIn places the area against the sprite's unscaled width and
	 * height.
	 */
	public void setTouchAreaSize(float w, float h) {
		touchArea.setSize(w, h);
		LayoutUtil.centerIn(touchArea, mWidth, mHeight);
	}

	/**
	 * A move outside the bounds cancels the press and a move back in restores it, so only a
	 * release with pressed still true reaches the listener.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (!isVisible() || !enabled) {
			return false;
		}

		if (pSceneTouchEvent.isActionDown()) {
			pressScale();
			pressed = true;

		} else if (pSceneTouchEvent.isActionUp()) {
			releaseScale();
			if (pressed && listener != null) {
				SoundManager.getInstance().play(0);
				listener.onPressed(this);
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				releaseScale();
				pressed = false;
			} else {
				pressScale();
				pressed = true;
			}
		}

		return true;
	}

	public interface PressListener {
		void onPressed(final PressableSprite sprite);
	}

}
