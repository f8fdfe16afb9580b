/*
 * Pool of ScoringItem sprites. Each new item gets its own copy of the texture region and is
 * attached to the given parent entity as soon as it is created. The vertex buffer of the first
 * item created is stored on the owning ItemPoolManager, and later items are built on that stored
 * buffer.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.ScoringItem;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ItemPool extends Pool<ScoringItem> {
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexBufferObjectManager;
	private final IEntity parent;

	final ItemPoolManager owner;

	ItemPool(ItemPoolManager owner, ITextureRegion region,
			VertexBufferObjectManager vbo, IEntity parent) {
		super();

		this.owner = owner;
		this.region = region;
		this.vertexBufferObjectManager = vbo;
		this.parent = parent;
	}

	protected ScoringItem createItem() {
		ScoringItem item;
		// The first item creates the vertex buffer, later ones share it
		if (owner.sharedVertexBufferObject == null) {
			item = new ScoringItem(0, region.deepCopy(),
					vertexBufferObjectManager);
			// Stored on the manager rather than in the pool, so the next call takes the else
			// branch.
			owner.sharedVertexBufferObject = item.getVertexBufferObject();
		} else {
			item = new ScoringItem(0, region.deepCopy(),
					owner.sharedVertexBufferObject);
		}
		// Attached once at creation; the manager's recycle only hides items, so they stay children
		// of the parent.
		parent.attachChild(item);

		return item;
	}

	@Override
	protected ScoringItem newObject() {
		return createItem();
	}

}
