package com.zensarel.game.jump.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.pool.EffectManager;
import com.zensarel.game.jump.pool.FloatingTextManager;
import com.zensarel.game.jump.pool.SpritePoolManager;
import com.zensarel.game.jump.state.GameState;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Projectile that follows a parabolic path and awards a score when it explodes.
 */
public class Projectile extends BaseEntity {

	/**
	 * Score before the level bonus.
	 */
	public static final int BASE_SCORE = 20;
	
	private float speed;
	private float elapsed;
	private float startX, startY;
	private int points;

	public Projectile(ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pTextureRegion, vbo);
		// Drawing layer used for this entity.
		layer = 6;
		points = BASE_SCORE;
	}

	
	/**
	 * Adds 10% of the base score per level, using integer division. For example, at level 15 it is
	 * 20 + 300/10 = 50, and at level 3 it is 20 + 60/10 = 26.
	 */
	public int getScore(){
		return points + points * GameState.getInstance().getLevel() / 10;
	}
	
	/**
	 * Lowers velocityY by 2 per second of dT.
	 */
	public void applyGravity(float dT){
	    velocityY -= 2.0f * dT;
	}
	
	/**
	 * Launch this projectile with given parameters
	 * @param startX : starting x position to launch from
	 * @param startY : starting y position to launch from
	 * @param speed : velocity of launch; the projectile only moves while it is greater than zero
	 * @param angle : angle in degrees to launch at
	 * @param upBoost : added to the initial y velocity
	 */
	public void launch(float startX, float startY, float speed, float angle, float upBoost){
		// The start point is stored because the position is recomputed from it every frame rather
		// than moved step by step.
		this.startX = startX;
		this.startY = startY;
		// Restarts the flight time so a pooled projectile does not continue its previous arc.
		elapsed = 0;
		this.speed = speed;
		// Velocity is fixed at launch. The curve comes from the squared-time term in
		// onManagedUpdate.
		this.velocityX = speed * MathUtils.cosDeg(angle);
		this.velocityY = speed * MathUtils.sinDeg(angle) + upBoost;
		setPosition(this.startX, this.startY);
		// Clears any rotation left over from the instance's previous use.
		setRotation(0f);
	}
	
	/**
	 * Plays the explosion sound, shows the effect and score for the given mode (1 or 0) and recycles this projectile.
	 * @param expMode : effect mode, 1 or 0
	 */
	public void explode(int expMode){
		// The sound plays for any mode, but only modes 1 and 0 spawn an effect and show the score.
		SoundManager.getInstance().play(11);
		if(expMode == 1){
			EffectManager.getInstance().spawnBurst(mX, mY, 6);
			// The score is read at explode time, so it uses the current level.
			FloatingTextManager.getInstance().show(getScore(), mX, mY, 0);
		} else if(expMode == 0){
			EffectManager.getInstance().spawnExplosion(mX, mY, 6);
			FloatingTextManager.getInstance().show(getScore(), mX, mY, 0);
		}		
		// Always returned to the pool, whatever the mode.
		SpritePoolManager.getInstance().recycle(this);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Only the sides and the bottom trigger recycling. Leaving through the top does not.
		super.onManagedUpdate(pSecondsElapsed);
		// recycle once it leaves the screen to the side or bottom
		if(mX > JumpActivity.screenWidth || mX < 0f || mY > JumpActivity.screenHeight){
			SpritePoolManager.getInstance().recycle(this);
		} else if(speed > 0){
			elapsed += pSecondsElapsed;
			// Closed-form position, so frame timing errors do not build up. For example, with
			// startY 400, velocityY -300 and elapsed 0.5, y is 400 - 150 + 50 = 300.
			setPosition(startX + velocityX * elapsed, startY + velocityY * elapsed + 200f * elapsed * elapsed);
		}
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Hiding stops motion until the next launch sets speed again.
		if(!visible){
			speed = 0;
		}
	}
}
