/*
 * Hands out and takes back SimplePad entities through one EntityPoolFactory pool, tracking the
 * pads currently in use. init creates the single shared instance; getInstance returns null until
 * it runs. obtain readies a pad and records it as active; recycle parks it off screen, drops it
 * from the list and frees it to the pool.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.SimplePad;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EntityPoolManager {

	private static EntityPoolManager instance;

	private Pool<SimplePad> pool;
	/**
	 * Unordered (ordered=false) with starting capacity 10, so removing a pad may move another
	 * entry into its slot.
	 */
	private Array<SimplePad> activeEntities = new Array<SimplePad>(false, 10);

	public static EntityPoolManager getInstance() {
		return instance;
	}

	public static EntityPoolManager init(final IEntity parentEntity, ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
		instance = new EntityPoolManager(parentEntity, textureRegion, vbo);
		return instance;
	}

	public EntityPoolManager(final IEntity parentEntity, ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
		pool = new EntityPoolFactory(this, textureRegion, vbo, parentEntity);
	}

	public void recycle(SimplePad item) {
		item.setPosition(-500, -500);
		item.setVisible(false);
		item.setOffset(0, 0);
		// Parked at (-500, -500), hidden and skipping updates, so a freed pad neither draws nor
		// moves while it waits.
		item.setIgnoreUpdate(true);
		activeEntities.removeValue(item, true);
		pool.free(item);
	}

	public SimplePad obtain() {
		SimplePad result = pool.obtain();
		result.setVisible(true);
		result.clearEntityModifiers();
		result.setAlpha(1);
		result.setIgnoreUpdate(false);
		result.reset();
		activeEntities.add(result);
		return result;
	}

	public Array<SimplePad> getActiveEntities() {
		return activeEntities;
	}

	public void recycleAll() {
		// Walks from the end because each recycle call shrinks activeEntities; a forward index
		// would skip entries.
		for (int i = activeEntities.size - 1; i >= 0; i--) {
			recycle(activeEntities.get(i));
		}
	}

}
