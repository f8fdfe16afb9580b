/*
 * A dialog sprite owned by a RateDialog that enables OpenGL dithering ahead of the normal sprite
 * draw setup; the owner reference is stored at construction.
 */
package com.zensarel.game.jump.promo;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class RateDialogSprite extends Sprite
{
	final RateDialog owner;

	RateDialogSprite(final RateDialog pOwner, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		owner = pOwner;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera)
	{
		// Dithering is turned on before the parent's preDraw, and this class never turns it off.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}


}
