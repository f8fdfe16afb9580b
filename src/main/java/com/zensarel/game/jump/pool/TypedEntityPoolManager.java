/*
 * Manages six object pools of obstacle actors, one per kind number 0 to 5, each built from its own
 * tiled texture region, plus one unordered list of obstacles in use. init creates the single
 * shared instance that getInstance returns, and getInstance gives null before that. obtain picks a
 * pool by type, resets the obstacle and records it; recycle hides it, frees it to the pool
 * matching its getKind value and drops it from the list.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.Bird;
import com.zensarel.game.jump.actor.CyclicSprite4;
import com.zensarel.game.jump.actor.CyclicSprite5;
import com.zensarel.game.jump.actor.Flyer;
import com.zensarel.game.jump.actor.Obstacle;
import com.zensarel.game.jump.actor.Shooter;
import com.zensarel.game.jump.actor.Walker;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TypedEntityPoolManager {

	private static TypedEntityPoolManager instance;

	private Pool<Flyer> flyerPool;
	private Pool<Walker> walkerPool;
	private Pool<Shooter> shooterPool;
	private Pool<Bird> birdPool;
	private Pool<CyclicSprite4> cyclicSprite4Pool;
	private Pool<CyclicSprite5> cyclicSprite5Pool;
	/**
	 * Holds every obstacle handed out by obtain and not yet recycled, across all six kinds;
	 * removal may reorder it.
	 */
	private Array<Obstacle> activeEntities = new Array<Obstacle>(false, 10);

	public static TypedEntityPoolManager getInstance() {
		return instance;
	}

	public static TypedEntityPoolManager init(final IEntity parentEntity, ITiledTextureRegion textureRegion0, ITiledTextureRegion textureRegion1, ITiledTextureRegion textureRegion2,
			ITiledTextureRegion textureRegion3, ITiledTextureRegion textureRegion4, ITiledTextureRegion textureRegion5, VertexBufferObjectManager vbo) {
		instance = new TypedEntityPoolManager(parentEntity, textureRegion0, textureRegion1, textureRegion2, textureRegion3, textureRegion4, textureRegion5, vbo);
		return instance;
	}

	private TypedEntityPoolManager(final IEntity parentEntity, ITiledTextureRegion textureRegion0, ITiledTextureRegion textureRegion1, ITiledTextureRegion textureRegion2,
			ITiledTextureRegion textureRegion3, ITiledTextureRegion textureRegion4, ITiledTextureRegion textureRegion5, VertexBufferObjectManager vbo) {
		// Argument order is the kind order: textureRegion0 feeds kind 0 through textureRegion5 for
		// kind 5, matching the case numbers in obtain and recycle.
		flyerPool = new PolygonPool(this, textureRegion0, vbo, parentEntity);
		walkerPool = new WalkerPool(this, textureRegion1, vbo, parentEntity);
		shooterPool = new ShooterPool(this, textureRegion2, vbo, parentEntity);
		birdPool = new BirdPool(this, textureRegion3, vbo, parentEntity);
		cyclicSprite4Pool = new CyclicSprite4Pool(this, textureRegion4, vbo, parentEntity);
		cyclicSprite5Pool = new CyclicSprite5Pool(this, textureRegion5, vbo, parentEntity);
	}

	public Obstacle obtain(int type) {
		Obstacle result = null;

		switch (type) {
		case 0:
			result = flyerPool.obtain();
			break;
		case 1:
			result = walkerPool.obtain();
			break;
		case 2:
			result = shooterPool.obtain();
			break;
		case 3:
			result = birdPool.obtain();
			break;
		case 4:
			result = cyclicSprite4Pool.obtain();
			break;
		case 5:
			result = cyclicSprite5Pool.obtain();
			break;
		// Any type outside 0 to 5, such as -1 or 6, falls back to a Flyer, so result is never left
		// null.
		default:
			result = flyerPool.obtain();
		}

		// Whatever state recycle left, every obstacle leaves here visible, at full alpha and
		// without leftover modifiers.
		result.setVisible(true);
		result.clearEntityModifiers();
		result.setAlpha(1);
		result.reset();

		activeEntities.add(result);

		return result;
	}

	public void recycle(Obstacle item) {
		item.setVisible(false);
		item.setOffset(0, 0);

		// The pool is chosen by getKind, not by the type obtain was given, and each cast must
		// match that kind's class. A kind outside 0 to 5 frees nothing, yet the item is still
		// dropped from activeEntities.
		switch (item.getKind()) {
		case 0:
			flyerPool.free((Flyer) item);
			break;
		case 1:
			walkerPool.free((Walker) item);
			break;
		case 2:
			shooterPool.free((Shooter) item);
			break;
		case 3:
			birdPool.free((Bird) item);
			break;
		case 4:
			cyclicSprite4Pool.free((CyclicSprite4) item);
			break;
		case 5:
			cyclicSprite5Pool.free((CyclicSprite5) item);
			break;
		}
		activeEntities.removeValue(item, true);
	}

	public Array<Obstacle> getActiveEntities() {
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
