/*
 * Base of the pooled effect sprites: each frame it integrates its own motion, reports an offset
 * point through getItemX/Y, and on reset runs resetState so a pool can hand it out again.
 */
package com.zensarel.game.jump.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that starts at 0,0 and moves by its own velocity and acceleration on every update.
 * Subclasses call super.onManagedUpdate first, so they read the position already moved.
 */
public class BaseEntity extends Sprite {

	/**
	 * Read back by EffectManager.recycleAll to choose the pool a sprite returns to, so it must
	 * equal that pool's index.
	 */
	protected int type;

	/**
	 * Drawing layer.
	 */
	protected int layer;

	/**
	 * Protected so subclasses can read the speed after the move; acceleration stays private.
	 */
	protected float velocityX, velocityY;
	private float accelerationX, accelerationY;

	/**
	 * Shift of the point getItemX/Y report from the position; the pools clear it on recycle.
	 */
	private float offsetX, offsetY;

	public BaseEntity(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
	}

	public BaseEntity(ITextureRegion pTextureRegion, ISpriteVertexBufferObject pSpriteVertexBufferObject) {
		super(0, 0, pTextureRegion, pSpriteVertexBufferObject);
	}

	public int getType() {
		return type;
	}

	public void setType(int pType) {
		type = pType;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		velocityX = pVelocityX;
		velocityY = pVelocityY;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		accelerationX = pAccelerationX;
		accelerationY = pAccelerationY;
	}

	public void setOffset(float pOffsetX, float pOffsetY) {
		offsetX = pOffsetX;
		offsetY = pOffsetY;
	}

	/**
	 * Moves down with the field at the scroll speed from now on; the reversed (negative) speed at
	 * the end of a run carries it up with the background. Also lets a parked entity update again.
	 */
	public void scroll(float pSpeed) {
		// Only the vertical speed is replaced; velocityX and any acceleration stay as they were.
		velocityY = pSpeed;
		setIgnoreUpdate(false);
	}

	/**
	 * Sets it off from where it was placed; pVelocityY is the scroll speed, or more for a faster
	 * fall.
	 */
	public void launch(float pVelocityX, float pVelocityY) {
		// Acceleration is left unchanged, so a previous setAcceleration still applies after a
		// launch.
		setVelocity(pVelocityX, pVelocityY);
	}

	public void launch(float pVelocityY) {
		launch(0, pVelocityY);
	}

	public float getItemX() {
		// With the sprite at x 100 and offsetX -20 this returns 80.
		return mX + offsetX;
	}

	public float getItemY() {
		return mY + offsetY;
	}

	/**
	 * Clears what a reuse from the pool must clear; subclasses that need it override this.
	 */
	public void resetState() {
	}

	/**
	 * The pools call reset when they hand the entity out again.
	 */
	@Override
	public void reset() {
		super.reset();
		resetState();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Super first, so modifiers and children run before the move below.
		super.onManagedUpdate(pSecondsElapsed);

		// Speed is updated before the position, so the move uses the new speed: from rest with
		// accelerationY 400 and a 0.1 s frame, velocityY becomes 40 and y grows by 4.
		velocityX += accelerationX * pSecondsElapsed;
		velocityY += accelerationY * pSecondsElapsed;
		setPosition(mX + velocityX * pSecondsElapsed, mY + velocityY * pSecondsElapsed);
	}
}
