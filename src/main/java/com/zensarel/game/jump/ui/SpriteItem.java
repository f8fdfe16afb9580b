/*
 * Declares SpriteItem as a BaseSprite with no members of its own beyond the constructor.
 */
package com.zensarel.game.jump.ui;

import com.zensarel.game.jump.entity.BaseSprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A fading ghost-trail copy of the player: a tiled sprite showing one frame. BaseSprite already
 * holds the setOffset the trail pool calls.
 */
public class SpriteItem extends BaseSprite {

	/**
	 * Both arguments go to BaseSprite unchanged.
	 */
	public SpriteItem(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTiledTextureRegion, pVertexBufferObjectManager);
	}
}
