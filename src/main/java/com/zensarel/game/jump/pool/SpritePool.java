/*
 * Builds Projectile sprites on demand for a pool owned by SpritePoolManager. When no freed
 * Projectile is waiting, newObject creates one from the shared texture region and vertex buffer
 * manager and attaches it to the parent entity.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.Projectile;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class SpritePool extends Pool<Projectile> {

	final SpritePoolManager owner;

	private final ITextureRegion textureRegion;
	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	SpritePool(final SpritePoolManager pOwner, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferManager, final IEntity pParentEntity) {
		owner = pOwner;
		textureRegion = pTextureRegion;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	@Override
	protected Projectile newObject() {
		return createSprite();
	}

	protected Projectile createSprite() {
		Projectile p = new Projectile(textureRegion, vertexBufferManager);
		// Attached once at creation, so a newly obtained sprite is already in the scene.
		parentEntity.attachChild(p);
		return p;
	}
}
