/*
 * Global manager for knot sprites split into a left side and a right side, each with two pools
 * built from separate textures. obtain picks one of the two pools for the requested side at
 * random, places the knot on that side, clears its modifiers, resets it and adds it to the active
 * list. recycle zeroes the knot's velocity, hides it, frees it to the pool that matches its type
 * and removes it from the active list. getInstance returns null until init has run.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.FallingItem;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class KnotPoolManager {
	/**
	 * Index 0 holds TYPE_0 knots and index 1 holds TYPE_1 knots; recycle relies on this mapping.
	 */
	private Pool<FallingItem>[] leftPools = new Pool[2];
	/**
	 * recycle frees TYPE_2 knots to index 0 and TYPE_3 knots to index 1.
	 */
	private Pool<FallingItem>[] rightPools = new Pool[2];
	private static KnotPoolManager instance;

	private Array<FallingItem> activeKnots = new Array<FallingItem>(false, 5);

	ISpriteVertexBufferObject sharedVertexBufferObject;

	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;

	private KnotPoolManager(IEntity parent, VertexBufferObjectManager vbo) {

		leftPools[0] = new KnotPool0(this, TextureLoader.getTextureRegion("knot_1.png"), vbo, parent);

		leftPools[1] = new KnotPool1(this, TextureLoader.getTextureRegion("knot_3.png"), vbo, parent);

		rightPools[0] = new KnotPool2(this, TextureLoader.getTextureRegion("knot_2.png"), vbo,
				parent);

		rightPools[1] = new KnotPool3(this,
				TextureLoader.getTextureRegion("knot_4.png"), vbo, parent);
	}

	public static KnotPoolManager getInstance() {
		return instance;
	}

	public static KnotPoolManager init(IEntity parent,
			VertexBufferObjectManager vbo) {
		instance = new KnotPoolManager(parent, vbo);
		return instance;
	}

	public FallingItem obtain(Boolean left) {
		FallingItem item;
		if (left) {
			// MathUtils.random(0, 1) includes both ends, so each pool of the side is picked about
			// half the time.
			item = leftPools[MathUtils.random(0, 1)].obtain();
			item.placeLeft();
		} else {
			item = rightPools[MathUtils.random(0, 1)].obtain();
			item.placeRight();
		}
	
		item.clearEntityModifiers();
		item.reset();

		activeKnots.add(item);
		return item;
	}

	public void recycle(FallingItem item) {
		item.setVelocity(0, 0);
		item.setVisible(false);

		// The switch maps each type back to the pool it came from. Unknown types are hidden and
		// dropped from the active list without being pooled.
		switch (item.getType()) {
		case TYPE_0:
			leftPools[0].free(item);
			break;
		case TYPE_1:
			leftPools[1].free(item);
			break;
		case TYPE_2:
			rightPools[0].free(item);
			break;
		case TYPE_3:
			rightPools[1].free(item);
			break;
		default:
			break;
		}

		activeKnots.removeValue(item, true);
	}

	public Array<FallingItem> getActiveKnots() {
		return activeKnots;
	}

	public void recycleAll() {
		// Walks backwards because recycle removes the current element from activeKnots.
		for (int i = activeKnots.size - 1; i >= 0; i--) {
			recycle(activeKnots.get(i));
		}
	}
}
