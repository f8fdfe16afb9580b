/*
 * Same build-on-miss scheme as the other obstacle pools, for CyclicSprite5: own region copy, a
 * wide hit rectangle, z index 5, attached and sorted once.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.CyclicSprite5;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool for TypedEntityPoolManager; the owner field is kept but not read by the code below.
 */
class CyclicSprite5Pool extends Pool<CyclicSprite5> {
	
	final TypedEntityPoolManager owner;
	
	private final ITiledTextureRegion textureRegion;
	private final VertexBufferObjectManager bufferManager;
	private final IEntity parentEntity;
	
	CyclicSprite5Pool(TypedEntityPoolManager owner, ITiledTextureRegion textureRegion, VertexBufferObjectManager bufferManager,
			IEntity parentEntity){
		this.owner = owner;
		this.textureRegion = textureRegion;
		this.bufferManager = bufferManager;
		this.parentEntity = parentEntity;
	}
	
	protected CyclicSprite5 createSprite() {
		// Deep copy so tile changes on one sprite do not show on the others.
		CyclicSprite5 sprite = new CyclicSprite5(textureRegion.deepCopy(), bufferManager);
		if (JumpActivity.enabled) {
			// x 0 to 150, y 20 to 40: 150 by 20, the same height as CyclicSprite4Pool's but wider.
			sprite.setVertices(new float[] { 0f, 20.0f, 150f, 20.0f, 150f, 40.0f, 0f, 40f });
		}else{
			sprite.setVertices(new float[] { 0f, 20.0f, 150f, 20.0f, 150f, 40.0f, 0f, 40f });
		}

		// Z 5 equals CyclicSprite4Pool's; only Flyer's 10 is higher.
		sprite.setZIndex(5);
		
		parentEntity.attachChild(sprite);
		// Restores z order after the append; with equal z 5 the relative order of CyclicSprite4
		// and CyclicSprite5 sprites is left to the sort.
		parentEntity.sortChildren();

		return sprite;
	}

	/**
	 * obtain() calls this only on an empty pool, so a reused sprite does not pass through
	 * attachChild here again.
	 */
	@Override
	protected CyclicSprite5 newObject() {
		return createSprite();
	}
}
