/*
 * Global manager for Projectile sprites backed by one pool built in init; getInstance returns null
 * until init runs. obtain takes a sprite, makes it visible and fully opaque, clears its modifiers,
 * turns updates on and adds it to the active list. recycle reverses this: it moves, hides and
 * stops the sprite, removes it from the active list and frees it to the pool.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.Projectile;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpritePoolManager {
	private Pool<Projectile> pool;
	private static SpritePoolManager instance;

	/**
	 * Unordered, with a starting capacity of 10; removeValue with true compares by identity, not
	 * equals.
	 */
	private Array<Projectile> activeSprites = new Array<Projectile>(false, 10);

	private SpritePoolManager(IEntity parent, ITextureRegion texture,
			VertexBufferObjectManager vbo) {
		pool = new SpritePool(this, texture, vbo, parent);
	}

	public static SpritePoolManager getInstance() {
		return instance;
	}

	public static SpritePoolManager init(IEntity parent, ITextureRegion texture,
			VertexBufferObjectManager vbo) {
		instance = new SpritePoolManager(parent, texture, vbo);
		return instance;
	}

	public void recycle(Projectile sprite) {
		// Moves the sprite to a fixed spot at (-500, -500), then hides it and zeroes its motion so
		// nothing carries over to its next use.
		sprite.setPosition(-500, -500);
		sprite.setVisible(false);
		sprite.setVelocity(0, 0);
		sprite.setAcceleration(0, 0);
		sprite.setIgnoreUpdate(true);

		activeSprites.removeValue(sprite, true);
		pool.free(sprite);
	}

	public Projectile obtain() {
		Projectile sprite = pool.obtain();
		sprite.setVisible(true);
		sprite.clearEntityModifiers();
		sprite.setAlpha(1);
		sprite.setIgnoreUpdate(false);

		activeSprites.add(sprite);

		return sprite;
	}

	public Array<Projectile> getActiveSprites() {
		return activeSprites;
	}

	public void recycleAll() {
		// Walks backwards because recycle removes each sprite from activeSprites during the loop.
		for (int i = activeSprites.size - 1; i >= 0; i--) {
			recycle(activeSprites.get(i));
		}
	}

}
