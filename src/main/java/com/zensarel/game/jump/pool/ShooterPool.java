/*
 * Supplies Shooter sprites through the libGDX Pool. newObject runs only when no freed sprite is
 * left; createSprite then builds the sprite from a copy of the tiled region, sets its four-corner
 * vertices and z-index 2, attaches it to the parent and re-sorts the parent so the z-index takes
 * effect.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.Shooter;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ShooterPool extends Pool<Shooter> {
	
	/**
	 * The TypedEntityPoolManager this pool belongs to; nothing in this class reads it.
	 */
	final TypedEntityPoolManager owner;
	
	private final ITiledTextureRegion textureRegion;
	private final VertexBufferObjectManager bufferManager;
	private final IEntity parentEntity;
	
	ShooterPool(TypedEntityPoolManager owner, ITiledTextureRegion textureRegion, VertexBufferObjectManager bufferManager,
			IEntity parentEntity){
		this.owner = owner;
		this.textureRegion = textureRegion;
		this.bufferManager = bufferManager;
		this.parentEntity = parentEntity;
	}

	protected Shooter createSprite() {
		// Each sprite gets its own copy of the region rather than the pool's shared one.
		Shooter sprite = new Shooter(textureRegion.deepCopy(), bufferManager);
		if (JumpActivity.enabled) {
			// x 20 to 50, y 10 to 65: a 30 by 55 rectangle, taller than wide.
			sprite.setVertices(new float[] { 20.0f, 10.0f, 50f, 10.0f, 50f, 65.0f, 20f, 65f });
		}else{
			sprite.setVertices(new float[] { 20.0f, 10.0f, 50f, 10.0f, 50f, 65.0f, 20f, 65f });
		}

		// Once the parent is sorted, this draws above Walker's 1 and below Bird's 3.
		sprite.setZIndex(2);
		
		parentEntity.attachChild(sprite);
		// sortChildren re-orders the parent's whole child list by z-index, so it runs once for
		// every new sprite rather than once per frame.
		parentEntity.sortChildren();

		return sprite;
	}

	/**
	 * Pool.obtain calls this only when the free list is empty.
	 */
	@Override
	protected Shooter newObject() {
		return createSprite();
	}
}
