/*
 * Base of the animated game sprites: each frame it integrates velocity and acceleration, scaling
 * only the horizontal part, and it hands the collision code either its own outline in scene
 * coordinates or the full frame.
 */
package com.zensarel.game.jump.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sprite that starts at 0,0, moves by its own velocity and acceleration on every update
 * and collides through the outline given to setVertices. Subclasses call super.onManagedUpdate
 * first, so they read the position already moved.
 */
public class BaseSprite extends AnimatedSprite {

	/**
	 * No setter here; subclasses assign it.
	 */
	protected int kind;

	protected float velocityX, velocityY;
	private float accelerationX, accelerationY;

	/**
	 * Multiplies the horizontal velocity only, so a walker keeps falling with its pad.
	 */
	private float speedScale = 1;

	/**
	 * Shift of the point getSpawnX/Y report from the position; the pools clear it on recycle.
	 */
	private float offsetX, offsetY;

	/**
	 * Corner x,y pairs in local pixels; until set, collisions use the whole frame.
	 */
	private float[] vertices;

	public BaseSprite(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public BaseSprite(ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(0, 0, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	public int getKind() {
		return kind;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		velocityX = pVelocityX;
		velocityY = pVelocityY;
	}

	/**
	 * Leaves velocityY alone, so the fall with the pad continues.
	 */
	public void setVelocityX(float pVelocityX) {
		velocityX = pVelocityX;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		accelerationX = pAccelerationX;
		accelerationY = pAccelerationY;
	}

	public void setSpeedScale(float pSpeedScale) {
		speedScale = pSpeedScale;
	}

	public void setVertices(float[] pVertices) {
		// The array is kept by reference, so later edits to it change the outline; it must hold an
		// even count of floats.
		vertices = pVertices;
	}

	/**
	 * Another name for setVertices with the same effect.
	 */
	public void setHitShape(float[] pVertices) {
		setVertices(pVertices);
	}

	public void setOffset(float pOffsetX, float pOffsetY) {
		offsetX = pOffsetX;
		offsetY = pOffsetY;
	}

	public float getCenterX() {
		// Uses mX, the unrotated position: a sprite at x 50 and 80 wide gives 90.
		return mX + getWidth() * 0.5f;
	}

	public float getCenterY() {
		return mY + getHeight() * 0.5f;
	}

	public float getSpawnX() {
		return mX + offsetX;
	}

	public float getSpawnY() {
		return mY + offsetY;
	}

	/**
	 * Moves down with the field at the scroll speed from now on; the reversed (negative) speed at
	 * the end of a run carries it up with the background. Also lets a parked sprite update again.
	 */
	public void scroll(float pSpeed) {
		// velocityX and any acceleration are kept.
		velocityY = pSpeed;
		setIgnoreUpdate(false);
	}

	/**
	 * Sets it off from where it was placed; pVelocityY is the scroll speed, or more for a faster
	 * fall.
	 */
	public void launch(float pVelocityX, float pVelocityY) {
		setVelocity(pVelocityX, pVelocityY);
	}

	/**
	 * Clears what a reuse from the pool must clear; subclasses that need it override this.
	 */
	public void resetState() {
	}

	/**
	 * The pools call reset when they hand the sprite out again.
	 */
	@Override
	public void reset() {
		super.reset();
		resetState();
	}

	/**
	 * The outline given to setVertices, taken to scene coordinates.
	 */
	@Override
	protected float[] getCollisionVertices() {
		// Without an outline, collisions fall back to the engine's own frame vertices.
		if (vertices == null) {
			return super.getCollisionVertices();
		}
		// A new array on every call; the stored outline in local pixels is never changed.
		final float[] scene = new float[vertices.length];
		for (int i = 0; i < vertices.length; i += 2) {
			// Each x,y pair goes through the sprite's current transform, so rotation, scale and
			// parent position all apply.
			final float[] point = convertLocalToSceneCoordinates(vertices[i], vertices[i + 1]);
			scene[i] = point[0];
			scene[i + 1] = point[1];
		}
		return scene;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		velocityX += accelerationX * pSecondsElapsed;
		velocityY += accelerationY * pSecondsElapsed;
		// speedScale acts on x alone: velocityX 200, speedScale 0.5 and a 0.1 s frame move the
		// sprite 10 px sideways while y moves by the full velocityY times 0.1.
		setPosition(mX + velocityX * speedScale * pSecondsElapsed, mY + velocityY * pSecondsElapsed);
	}
}
