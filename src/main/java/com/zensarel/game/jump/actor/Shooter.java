/*
 * Provides an obstacle of kind KIND_2 with a base score of 40 that checks a y trigger each frame
 * until shooting is set. Once triggered it plays one pass of the eight-frame animation with
 * ShooterFireListener, or with ShooterBurstListener after setBurst(true), and those listeners
 * launch the projectiles. resetState clears both flags and stops on the idle tile, so setBurst has
 * to follow resetState.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Starts one firing animation when it scrolls past a trigger height. It fires a single shot
 * normally and a burst when burst is set.
 */
public class Shooter extends Obstacle {
    /**
     * Seven 50 ms frames and a 10 ms last frame make one pass 360 ms long, and the listeners
     * launch on frame index 5.
     */
    static final long frameDurations[] = {50, 50, 50, 50, 50, 50, 50, 10};
    static final int frameIndices[] = {0, 1, 2, 3, 4, 5, 6, 7};

    private static int leftX = JumpActivity.enabled ? 25 : 23;
    private static final int rightX = JumpActivity.screenWidth - leftX;

    /**
     * Once set, this stays true after the animation ends, so the trigger cannot restart until
     * resetState clears it.
     */
    private boolean shooting;
    private boolean burst;

    public Shooter(ITiledTextureRegion pTextureRegion, ITiledSpriteVertexBufferObject pSpriteVertexBufferObject) {
        super(Obstacle.KIND_2, 40, pTextureRegion, pSpriteVertexBufferObject);
        // Tile 7 is the idle frame shown before firing, and resetState stops on it as well.
        setCurrentTileIndex(7);
    }

    public Shooter(ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(Obstacle.KIND_2, 40, pTextureRegion, pVertexBufferObjectManager);
        setCurrentTileIndex(7);
    }

    private void shootSingle() {
        shooting = true;
        // A loop count of 0 plays the frames once.
        animate(frameDurations, frameIndices, 0, new ShooterFireListener(this));
    }

    private void shootBurst() {
        shooting = true;

        animate(frameDurations, frameIndices, 0, new ShooterBurstListener(this));
    }

    public void setBurst(boolean burst) {
        this.burst = burst;
    }

    @Override
    public void resetState() {
        shooting = false;
        burst = false;

        setVisible(true);
        setPosition(0, 0);
        recycled = false;
        // Stopping on tile 7 cancels any animation left over from the previous use.
        stopAnimation(7);
    }

    @Override
    public void placeLeft() {
        setPosition(leftX, -getHeight());
    }

    @Override
    public void placeRight() {
        setPosition(rightX - getWidth(), -getHeight());
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (!shooting) {
            if (burst) {
                // A burst triggers higher up the screen: with a screen height of 800, a burst
                // starts once y passes 250 and a single shot once y passes 370.
                if (getY() > JumpActivity.screenHeight - 550) {
                    shootBurst();
                }
            } else {
                if (getY() > JumpActivity.screenHeight - 430) {
                    shootSingle();
                }
            }
        }
    }
}
