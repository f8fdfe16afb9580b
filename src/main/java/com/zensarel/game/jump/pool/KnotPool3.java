/*
 * Supplies FallingItem objects of type KnotPoolManager.TYPE_3 through the libGDX Pool. obtain()
 * hands back a freed item when one is left, and otherwise calls newObject, which builds a new item
 * in createSprite. Every item is built from the same region and buffer manager, and the first one
 * also fills a field in the owner.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.FallingItem;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pool of FallingItem objects built with the type TYPE_3. Each item is attached to the parent
 * entity once, when created, and stays attached while it sits in the pool.
 */
class KnotPool3 extends Pool<FallingItem> {

	/**
	 * The manager whose sharedVertexBufferObject the first created item fills. The field is
	 * checked on every creation.
	 */
	final KnotPoolManager owner;

	private final ITextureRegion textureRegion;
	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	KnotPool3(final KnotPoolManager pOwner, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferManager, final IEntity pParentEntity) {
		owner = pOwner;
		textureRegion = pTextureRegion;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	/**
	 * Pool calls this only when its free list is empty, so each call adds one more item under the
	 * parent.
	 */
	@Override
	protected FallingItem newObject() {
		return createSprite();
	}

	protected FallingItem createSprite() {

		FallingItem fallingItem;
		// The first item created records its vertex buffer object in the owner. Later items leave
		// that field unchanged.
		if (owner.sharedVertexBufferObject == null) {
			// Each item gets its own copy of the region, so changing one item's region does not
			// affect the others.
			fallingItem = new FallingItem(KnotPoolManager.TYPE_3, textureRegion.deepCopy(), vertexBufferManager);
			owner.sharedVertexBufferObject = fallingItem.getVertexBufferObject();
		} else {
			fallingItem = new FallingItem(KnotPoolManager.TYPE_3, textureRegion.deepCopy(), vertexBufferManager);
		}

		// Attaching happens here and nowhere else in the pool, so an item freed back to the pool
		// is never detached by this code.
		parentEntity.attachChild(fallingItem);
		return fallingItem;
	}

}
