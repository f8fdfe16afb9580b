package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.ui.SpriteItem;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Singleton over a pool of SpriteItem objects. getInstance returns null until init has run.
 */
public class TiledEntityPoolManager {

	private static TiledEntityPoolManager instance;

	private Pool<SpriteItem> pool;
	private Array<SpriteItem> activeItems = new Array<SpriteItem>(false, 10);

	public static TiledEntityPoolManager getInstance() {
		return instance;
	}

	public static TiledEntityPoolManager init(final IEntity parentEntity, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo) {
		instance = new TiledEntityPoolManager(parentEntity, pTiledTextureRegion, vbo);
		return instance;
	}

	private TiledEntityPoolManager(final IEntity parentEntity, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo) {
		pool = new TiledEntityPool(this, pTiledTextureRegion, vbo, parentEntity);
	}

	/**
	 * tileIndex is the tile shown. Alpha 0.8 is set again on every obtain because a reused
	 * item may have been left at another alpha by earlier modifiers.
	 */
	public SpriteItem obtain(int tileIndex) {
		SpriteItem item = pool.obtain();
		item.setCurrentTileIndex(tileIndex);
		item.setVisible(true);
		item.clearEntityModifiers();
		item.setAlpha(0.8f);
		item.setIgnoreUpdate(false);
		activeItems.add(item);
		return item;
	}

	/**
	 * Parks the item offscreen at (-500, -500), hidden and skipped by updates, then returns it to
	 * the pool.
	 */
	public void recycle(SpriteItem item) {
		item.setPosition(-500, -500);
		item.setVisible(false);
		item.setOffset(0, 0);
		item.setIgnoreUpdate(true);
		activeItems.removeValue(item, true);
		pool.free(item);
	}

	public Array<SpriteItem> getActiveItems() {
		return activeItems;
	}

	public void recycleAll() {
		// iterate backwards since recycle removes the item from the list
		for (int i = activeItems.size - 1; i >= 0; i--) {
			recycle(activeItems.get(i));
		}
	}

}
