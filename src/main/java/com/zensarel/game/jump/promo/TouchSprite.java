/*
 * A PromoScene sprite that reacts to touches on itself: a touch-down shows scene 3 through the
 * GameScene callback and returns true so the event counts as handled. Every other action returns
 * false and does nothing.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TouchSprite extends Sprite
{
	final PromoScene owner;

	private final GameScene callback;

	TouchSprite(final PromoScene pOwner, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pCallback)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	
		owner = pOwner;
		callback = pCallback;
	}

	@Override
	public boolean onAreaTouched(
			TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		boolean rc = false;

		if (pSceneTouchEvent.isActionDown())
		{
			// Only the down action switches scenes, so moves and releases after it do not call
			// showScene again.
			callback.showScene(3);
			rc = true;
		}

		return rc;
	}
}
