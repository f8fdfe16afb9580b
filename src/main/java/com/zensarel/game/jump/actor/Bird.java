/*
 * Sets up an obstacle of kind KIND_3 with a base score of 40 that plays a frame animation at 100
 * ms per frame. It enters from just above the screen, inset from the side walls by its own leftX
 * and rightX instead of Obstacle's zero inset.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bird extends Obstacle {
    /**
     * The inset is 30 px when JumpActivity.enabled is true at class load and 17 px otherwise, and
     * rightX is derived from it only once.
     */
    private static int leftX = JumpActivity.enabled ? 30 : 17;
    /**
     * This mirrors leftX from the right wall: with a screen width of 480 and leftX 30 it is 450,
     * and placeRight puts the bird's right edge there.
     */
    private static final int rightX = JumpActivity.screenWidth - leftX;

    public Bird(ITiledTextureRegion pTextureRegion, ITiledSpriteVertexBufferObject pSpriteVertexBufferObject) {
        super(Obstacle.KIND_3, 40, pTextureRegion, pSpriteVertexBufferObject);
        animate(100, true);
    }

    public Bird(ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(Obstacle.KIND_3, 40, pTextureRegion, pVertexBufferObjectManager);
        animate(100);
    }

    @Override
    public void resetState() {
        // Clearing recycled re-arms Obstacle.onManagedUpdate's off-screen check for an instance
        // taken again from the pool.
        setPosition(0, 0);
        recycled = false;
    }

    @Override
    public void placeLeft() {
        setPosition(leftX, -getHeight());
    }

    @Override
    public void placeRight() {
        setPosition(rightX - getWidth(), -getHeight());
    }

}
