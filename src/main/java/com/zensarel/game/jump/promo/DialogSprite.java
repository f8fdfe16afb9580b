/*
 * A sprite belonging to a CreditDialogScene that turns on OpenGL dithering before each draw, then
 * lets the normal sprite setup run; the owner reference is stored at construction.
 */
package com.zensarel.game.jump.promo;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DialogSprite extends Sprite
{
	final CreditDialogScene owner;

	DialogSprite(final CreditDialogScene pOwner, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		owner = pOwner;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera)
	{
		// Dithering is switched on before the parent's preDraw binds the sprite's state, and
		// nothing in this class turns it off again afterwards.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}


}
