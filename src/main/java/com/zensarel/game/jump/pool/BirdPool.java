/*
 * Libgdx pool of Bird sprites; a pool miss builds a bird with its own copy of the tiled region, a
 * fixed collision rectangle and z index 3, and attaches it under parentEntity, where it stays
 * while pooled and reused.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.Bird;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class BirdPool extends Pool<Bird> {
	
	final TypedEntityPoolManager owner;
	
	private final ITiledTextureRegion textureRegion;
	private final VertexBufferObjectManager bufferManager;
	private final IEntity parentEntity;
	
	BirdPool(TypedEntityPoolManager owner, ITiledTextureRegion textureRegion, VertexBufferObjectManager bufferManager,
			IEntity parentEntity){
		this.owner = owner;
		this.textureRegion = textureRegion;
		this.bufferManager = bufferManager;
		this.parentEntity = parentEntity;
	}
	
	protected Bird createSprite() {
		// A deep copy per bird, so setting the current tile on one bird leaves the others' frames
		// alone.
		Bird sprite = new Bird(textureRegion.deepCopy(), bufferManager);
		if (JumpActivity.enabled) {
			// x 10 to 65, y 10 to 40: a 55 by 30 rectangle.
			sprite.setVertices(new float[] { 10.0f, 10.0f, 65f, 10.0f, 65f, 40.0f, 10f, 40f });
		}else{
			sprite.setVertices(new float[] { 10.0f, 10.0f, 65f, 10.0f, 65f, 40.0f, 10f, 40f });
		}

		// Sorted above Walker and Shooter (1, 2) and below CyclicSprite4 and CyclicSprite5 (5).
		sprite.setZIndex(3);
		
		// Attached only once, at creation; freeing it to the pool does not detach it.
		parentEntity.attachChild(sprite);
		// The whole child list is re-sorted for each new sprite, but only on pool misses.
		parentEntity.sortChildren();

		return sprite;
	}

	@Override
	protected Bird newObject() {
		return createSprite();
	}
}
