/*
 * Global holder for one ScoringItem pool: init creates it and getInstance returns it, or null
 * before init. obtain takes an item from the pool, turns updates and visibility back on, clears
 * modifiers, resets it and adds it to the active list. recycle stops it, hides it, returns type-0
 * items to the pool and removes it from the active list.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.ScoringItem;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemPoolManager {
	private Pool<ScoringItem> pool;
	private static ItemPoolManager instance;

	/**
	 * Unordered libGDX array with a starting capacity of 5; a removal may move the last element
	 * into the freed slot.
	 */
	private Array<ScoringItem> activeItems = new Array<ScoringItem>(false, 5);

	/**
	 * Null until ItemPool creates its first item and stores that item's buffer here.
	 */
	ISpriteVertexBufferObject sharedVertexBufferObject;

	private ItemPoolManager(IEntity parent, ITextureRegion texture,
			VertexBufferObjectManager vbo) {
		pool = new ItemPool(this, texture, vbo, parent);
	}

	public static ItemPoolManager getInstance() {
		return instance;
	}

	public static ItemPoolManager init(IEntity parent, ITextureRegion texture,
			VertexBufferObjectManager vbo) {
		instance = new ItemPoolManager(parent, texture, vbo);
		return instance;
	}

	public ScoringItem obtain(int type) {
		ScoringItem item;
		switch (type) {
		case 0:
			item =pool.obtain();
			break;

		default:
			item = pool.obtain();
			break;
		}

		item.setIgnoreUpdate(false);
		item.clearEntityModifiers();
		item.setVisible(true);

		item.reset();

		activeItems.add(item);
		return item;
	}

	public void recycle(ScoringItem item) {
		item.setVelocity(0, 0);
		item.setIgnoreUpdate(true);
		item.setVisible(false);
		// Only type 0 is returned to the pool; other types are hidden and dropped from the active
		// list but not pooled.
		switch (item.getType()) {
		
		case 0:
			pool.free(item);
			break;
		default:
			break;
		}

		activeItems.removeValue(item, true);
	}

	public Array<ScoringItem> getActiveItems() {
		return activeItems;
	}

	public void recycleAll() {
		// Walks backwards because recycle removes entries from the array being walked.
		for (int i = activeItems.size - 1; i >= 0; i--) {
			recycle(activeItems.get(i));
		}
	}

}
