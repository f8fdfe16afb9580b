/*
 * Builds obstacles on demand for TypedEntityPoolManager, each with its own region copy, a fixed
 * hit rectangle and z index 5, and sorts the parent's children after each attach.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.CyclicSprite4;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of CyclicSprite4 obstacles; each new one is attached to parentEntity as it is created.
 */
class CyclicSprite4Pool extends Pool<CyclicSprite4> {
	
	final TypedEntityPoolManager owner;
	
	private final ITiledTextureRegion textureRegion;
	private final VertexBufferObjectManager bufferManager;
	private final IEntity parentEntity;
	
	CyclicSprite4Pool(TypedEntityPoolManager owner, ITiledTextureRegion textureRegion, VertexBufferObjectManager bufferManager,
			IEntity parentEntity){
		this.owner = owner;
		this.textureRegion = textureRegion;
		this.bufferManager = bufferManager;
		this.parentEntity = parentEntity;
	}

	protected CyclicSprite4 createSprite() {
		// Deep copy so each obstacle animates its own tiles.
		CyclicSprite4 sprite = new CyclicSprite4(textureRegion.deepCopy(), bufferManager);
		
		if (JumpActivity.enabled) {
			// x 0 to 85, y 15 to 35: an 85 by 20 rectangle starting at the left edge.
			sprite.setVertices(new float[] { 0f, 15.0f, 85f, 15.0f, 85f, 35.0f, 0f, 35f });
		}else{
			sprite.setVertices(new float[] { 0f, 15.0f, 85f, 15.0f, 85f, 35.0f, 0f, 35f });
		}
		
		// The same z as CyclicSprite5Pool: above Walker, Shooter and Bird, below Flyer.
		sprite.setZIndex(5);
		
		parentEntity.attachChild(sprite);
		// attachChild adds at the end of the list; sorting puts the new sprite in z order among
		// the others already there.
		parentEntity.sortChildren();

		return sprite;
	}

	@Override
	protected CyclicSprite4 newObject() {
		return createSprite();
	}
}
