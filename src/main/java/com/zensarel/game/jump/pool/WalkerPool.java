/*
 * Supplies Walker sprites through the libGDX Pool, built the same way as the shooter pool. Each
 * new sprite gets its own copy of the tiled region, a 50 by 25 vertex rectangle and z-index 1, and
 * is attached to the parent, which is then re-sorted. Freed walkers return to the pool and are not
 * attached again.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.Walker;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class WalkerPool extends Pool<Walker> {
	
	/**
	 * The TypedEntityPoolManager this pool belongs to; nothing in this class reads it.
	 */
	final TypedEntityPoolManager owner;
	
	private final ITiledTextureRegion textureRegion;
	private final VertexBufferObjectManager bufferManager;
	private final IEntity parentEntity;
	
	WalkerPool(TypedEntityPoolManager owner, ITiledTextureRegion textureRegion, VertexBufferObjectManager bufferManager,
			IEntity parentEntity){
		this.owner = owner;
		this.textureRegion = textureRegion;
		this.bufferManager = bufferManager;
		this.parentEntity = parentEntity;
	}

	protected Walker createSprite(){

		// The deep copy gives each walker its own region, so one walker's frame changes do not
		// reach the pool's region or the other walkers.
		Walker sprite = new Walker(textureRegion.deepCopy(), bufferManager);
		if (JumpActivity.enabled) {
			// Corner x,y pairs: x 50 to 100, y 20 to 45, which is a 50 by 25 rectangle.
			sprite.setVertices(new float[] { 50.0f, 20.0f, 100f, 20.0f, 100f, 45.0f, 50.0f, 45f });
		}else{
			sprite.setVertices(new float[] { 50.0f, 20.0f, 100f, 20.0f, 100f, 45.0f, 50.0f, 45f });
		}

		// Z-index 1 sorts walkers below anything with a higher index under the same parent, such
		// as the shooters' 2.
		sprite.setZIndex(1);
		
		parentEntity.attachChild(sprite);
		// The z-index set above takes effect only after this re-sort.
		parentEntity.sortChildren();

		return sprite;
	}

	/**
	 * obtain() calls this only when no freed sprite is left, so attaching happens once per sprite.
	 */
	@Override
	protected Walker newObject() {
		return createSprite();
	}
}
