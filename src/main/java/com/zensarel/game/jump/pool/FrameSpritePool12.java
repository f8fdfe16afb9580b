/*
 * Supplies reusable sprites sharing one texture region to a libGDX Pool, tagging each with type
 * 12; new sprites are built only when the pool has no freed one.
 */
package com.zensarel.game.jump.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.jump.entity.BaseEntity;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FrameSpritePool12 extends Pool<BaseEntity> {

	final EffectManager owner;
	private final ITextureRegion textureRegion;
	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	FrameSpritePool12(EffectManager pOwner, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, IEntity pParentEntity) {
		owner = pOwner;
		textureRegion = pTextureRegion;
		vertexBufferManager = pVertexBufferObjectManager;
		parentEntity = pParentEntity;
	}

	/**
	 * Attaches the sprite to the parent once, at creation, so sprites handed out again later are
	 * already in the scene.
	 */
	protected BaseEntity createSprite() {
		BaseEntity sprite = new BaseEntity(textureRegion, vertexBufferManager);
		// Standard alpha blending, so transparent texels show what lies behind.
		sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parentEntity.attachChild(sprite);
		// The recycle listeners read this tag back with getType and pass it to the owner's recycle
		// call.
		sprite.setType(12);
		return sprite;
	}

	/**
	 * Pool.obtain calls this only when no freed sprite is waiting.
	 */
	@Override
	protected BaseEntity newObject() {
		return createSprite();
	}
}
