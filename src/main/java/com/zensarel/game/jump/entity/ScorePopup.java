package com.zensarel.game.jump.entity;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The layer that holds EffectManager's sprites, up to pCapacity of them, all cut from the page of
 * pTexture. Each sprite draws itself, so neither value has to be kept.
 */
public class ScorePopup extends Entity {

	public ScorePopup(ITexture pTexture, int pCapacity, VertexBufferObjectManager pVertexBufferObjectManager) {
		super();
	}
}
