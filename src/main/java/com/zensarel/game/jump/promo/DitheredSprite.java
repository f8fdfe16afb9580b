/*
 * Sprite that switches on GL dithering before each draw and then lets the normal Sprite drawing
 * continue; it also keeps a ScoreScene reference.
 */
package com.zensarel.game.jump.promo;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite drawn with dithering enabled.
 */
class DitheredSprite extends Sprite {
	DitheredSprite(ScoreScene owner, float x, float y,
			ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
		this.owner = owner;
	}

	final ScoreScene owner;

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Dithering is enabled before super.preDraw so it is already set when the parent prepares
		// this sprite for drawing.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
	}
