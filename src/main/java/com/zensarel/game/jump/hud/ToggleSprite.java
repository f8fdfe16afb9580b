/*
 * A two-state HUD button drawn from a tiled texture, with tile 0 for the on state and tile 1 for
 * the off state. A finger down grows the sprite to its pressed scale. If the finger is released
 * inside the sprite and a listener is set, the sprite goes back to normal scale, plays a sound,
 * flips its state and then tells the listener, in that order.
 */
package com.zensarel.game.jump.hud;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleSprite extends TiledSprite {

	private boolean toggled = true;

	private boolean pressed;

	private ToggleListener listener;

	private boolean enabled = true;

	private float normalScale;
	private float pressedScale;

	public ToggleSprite(float pX, float pY, ITiledTextureRegion pTextureRegion, float pNormalScale, float pPressedScale, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// A scale of zero or below falls back to 1 for normal and 1.2 for pressed, while the
		// shorter constructor fixes them at 1 and 1.1.
		if (pNormalScale > 0) {
			normalScale = pNormalScale;
		} else {
			normalScale = 1f;
		}

		if (pPressedScale > 0) {
			pressedScale = pPressedScale;
		} else {
			pressedScale = 1.2f;
		}
	}

	public ToggleSprite(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.normalScale = 1f;
		this.pressedScale = 1.1f;
	}

	private void toggle() {
		toggled = !toggled;
		refreshTile();
	}

	private void scaleUp() {
		setScale(pressedScale);
	}

	private void scaleDown() {
		setScale(normalScale);
	}

	private void refreshTile() {
		if (toggled) {
			setCurrentTileIndex(0);
		} else {
			setCurrentTileIndex(1);
		}
	}

	public void setListener(ToggleListener listener) {
		this.listener = listener;
	}

	public void setToggled(boolean toggled) {
		this.toggled = toggled;
		refreshTile();
	}

	public boolean isToggled() {
		return toggled;
	}

	/**
	 * Coordinates are local to the sprite, so a point counts as inside from 0 up to the scaled
	 * width and height, borders included.
	 */
	protected boolean isOutside(float pX, float pY) {
		return pX < 0 || pX > getWidthScaled() || pY < 0 || pY > getHeightScaled();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A hidden or disabled sprite lets the touch pass on by returning false; otherwise every
		// event is consumed.
		if (!isVisible() || !enabled) {
			return false;
		}

		if (pSceneTouchEvent.isActionDown()) {
			scaleUp();
			pressed = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			scaleDown();

			// Without a listener a release only restores the normal scale, so the state never
			// flips.
			if (pressed && listener != null) {
				SoundManager.getInstance().play(0);
				toggle();
				listener.onTapped(this);
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			// Dragging out of the sprite cancels the press, so a release there does nothing;
			// dragging back in restores it.
			if (isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				scaleDown();
				pressed = false;
			} else {
				scaleUp();
				pressed = true;
			}
		}

		return true;
	}

	public interface ToggleListener {
		public void onTapped(ToggleSprite sprite);
	}
}
