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

/**
 * Singleton with one pool for each obstacle kind from 0 to 5. getInstance returns null until init
 * has run.
 */
public class TypedEntityPoolManager {

	private static TypedEntityPoolManager instance;

	private Pool<Flyer> poolTypeZero;
	private Pool<Walker> poolTypeOne;
	private Pool<Shooter> poolTypeTwo;
	private Pool<Bird> poolTypeThree;
	private Pool<CyclicSprite4> poolTypeFour;
	private Pool<CyclicSprite5> poolTypeFive;
	/**
	 * Holds items of every kind in one list. recycle finds each item's pool through getKind, not
	 * through this list.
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
		poolTypeZero = new PolygonPool(this, textureRegion0, vbo, parentEntity);
		poolTypeOne = new SquareBlockPool(this, textureRegion1, vbo, parentEntity);
		poolTypeTwo = new TallBlockPool(this, textureRegion2, vbo, parentEntity);
		poolTypeThree = new WideBlockPool(this, textureRegion3, vbo, parentEntity);
		poolTypeFour = new PlatformPool(this, textureRegion4, vbo, parentEntity);
		poolTypeFive = new LongPlatformPool(this, textureRegion5, vbo, parentEntity);
	}

	/**
	 * type 0 to 5 picks the pool, and any other value is served from the kind 0 pool. Modifiers,
	 * alpha and internal state are reset because pooled items keep whatever they had when freed.
	 */
	public Obstacle obtain(int type) {
		Obstacle _result = null;

		switch (type) {
		case 0:
			_result = poolTypeZero.obtain();
			break;
		case 1:
			_result = poolTypeOne.obtain();
			break;
		case 2:
			_result = poolTypeTwo.obtain();
			break;
		case 3:
			_result = poolTypeThree.obtain();
			break;
		case 4:
			_result = poolTypeFour.obtain();
			break;
		case 5:
			_result = poolTypeFive.obtain();
			break;
		default:
			_result = poolTypeZero.obtain();
		}

		_result.setVisible(true);
		_result.clearEntityModifiers();
		_result.setAlpha(1);
		_result.reset();

		activeEntities.add(_result);

		return _result;
	}

	/**
	 * The pool is chosen by getKind rather than by the type passed to obtain. Each class must
	 * therefore report the kind whose pool it came from, or the cast throws ClassCastException.
	 */
	public void recycle(Obstacle item) {
		item.setVisible(false);
		item.setOffset(0, 0);

		switch (item.getKind()) {
		case 0:
			poolTypeZero.free((Flyer) item);
			break;
		case 1:
			poolTypeOne.free((Walker) item);
			break;
		case 2:
			poolTypeTwo.free((Shooter) item);
			break;
		case 3:
			poolTypeThree.free((Bird) item);
			break;
		case 4:
			poolTypeFour.free((CyclicSprite4) item);
			break;
		case 5:
			poolTypeFive.free((CyclicSprite5) item);
			break;
		}
		activeEntities.removeValue((Obstacle) item, true);
	}

	public Array<Obstacle> getActiveEntities() {
		return activeEntities;
	}

	public void recycleAll() {
		// Walks backwards because recycle removes each item from the active list.
		for (int i = activeEntities.size - 1; i >= 0; i--) {
			recycle(activeEntities.get(i));
		}
	}
}
