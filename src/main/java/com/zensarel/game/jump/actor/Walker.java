/*
 * Defines an obstacle of kind KIND_1 with a base score of 20 that walks sideways inside the
 * corridor between minX and maxX. It starts from a random x in a wandering phase at half speed and
 * after turnTime seconds switches once to the spawn speed. Each frame it clamps to the corridor
 * walls, flipping its lane and sprite and reapplying its speed, so it bounces between them.
 * resetState must run before setSide, because placement calls applySpeed, which depends on the
 * phase that resetState sets.
 */
package com.zensarel.game.jump.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Walker extends Obstacle {
    public static final int frameIndices[] = {0, 1, 2, 4, 5, 6};
    public static final long frameDurations[] = {60, 70, 80, 70, 50, 60};

    /**
     * The corridor inset is 24 px when JumpActivity.enabled is true and 12 px otherwise, and maxX
     * is computed from it only once at class load.
     */
    public static int minX = JumpActivity.enabled ? 24 : 12;
    public static final int maxX = JumpActivity.screenWidth - minX;

    private boolean wandering = false;
    /**
     * This counts the seconds since resetState and is advanced each frame.
     */
    private float elapsed;
    /**
     * This is the delay before the switch to spawn speed, set in resetState.
     */
    private float turnTime;
    /**
     * This makes sure the switch out of wandering happens only once per use.
     */
    private boolean turned = false;

    public Walker(ITiledTextureRegion textureRegion, ITiledSpriteVertexBufferObject spriteVertexBufferObject) {
        super(Obstacle.KIND_1, 20, textureRegion, spriteVertexBufferObject);
        animate(frameDurations, frameIndices, true);
    }

    public Walker(ITiledTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(Obstacle.KIND_1, 20, textureRegion, vertexBufferObjectManager);
        animate(frameDurations, frameIndices, true);
    }

    /**
     * Math.abs makes the direction depend only on the lane, so the left lane moves right and the
     * right lane moves left whatever sign GameState returns.
     */
    public void applySpeed() {
        if (wandering) {
            if (side == LANE_LEFT) {
                setVelocityX(Math.abs(GameState.getInstance().getHalfSpeed()));
            } else {
                setVelocityX(-Math.abs(GameState.getInstance().getHalfSpeed()));
            }
        } else {
            if (side == LANE_LEFT) {
                setVelocityX(Math.abs(GameState.getInstance().getSpawnSpeed()));
                // Only the post-wander phase calls setSpeedScale, and the wandering branch does
                // not.
                setSpeedScale(GameState.speedMultiplier);
            } else {
                setVelocityX(-Math.abs(GameState.getInstance().getSpawnSpeed()));
                setSpeedScale(GameState.speedMultiplier);
            }
        }
    }

    @Override
    public void resetState() {
        wandering = true;
        turned = false;

        setVelocity(0, 0);
        recycled = false;
        elapsed = 0;
        velocityX = 0;

        // Half a screen height divided by the scroll speed gives, for example, 0.5 × 800 / 400 = 1
        // s. A scroll speed of 0 makes the float result infinite, so the walker never leaves the
        // wandering phase.
        turnTime = 0.5f * JumpActivity.screenHeight / Math.abs(GameState.getInstance().getScrollSpeed());
    }

    @Override
    public void placeLeft() {
        // place randomly on the corridor
        float x = MathUtils.random(minX, maxX - getWidth());
        float y = -getHeight();

        setPosition(x, y);

        applySpeed();
    }

    @Override
    public void placeRight() {
        // place randomly on the corridor
        float x = MathUtils.random(minX, maxX - getWidth());
        float y = -getHeight();

        setPosition(x, y);
        applySpeed();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        elapsed += pSecondsElapsed;

        // Unlike applySpeed, this switch does not set the speed scale.
        if (!turned && elapsed >= turnTime) {
            turned = true;
            wandering = false;
            if (side == LANE_LEFT) {
                setVelocityX(Math.abs(GameState.getInstance().getSpawnSpeed()));
            } else {
                setVelocityX(-Math.abs(GameState.getInstance().getSpawnSpeed()));
            }
        }

        // clamp position on x
        if (mX > maxX - mWidth) {
            setVelocityX(0);
            setX(maxX - getWidth());
            side = LANE_RIGHT;
            // flip direction on x, changing the speed to opposite, so
            // we should invert the sprite too.
            setFlippedHorizontal(true);
            // The velocity depends on both side and wandering, so side has to be updated before
            // this call.
            applySpeed();
        } else if (mX < minX) {
            setVelocityX(0);
            setX(minX);
            side = LANE_LEFT;
            setFlippedHorizontal(false);
            // The left wall mirrors the right: the walker snaps to minX, takes the left lane,
            // unflips, and heads right.
            applySpeed();
        }
    }

}
