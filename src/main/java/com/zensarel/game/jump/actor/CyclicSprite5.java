/*
 * Builds an Obstacle with the fixed arguments 5 and 40 whose tiles start cycling as soon as either
 * constructor runs.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CyclicSprite5 extends Obstacle {

    public CyclicSprite5(ITiledTextureRegion region, ITiledSpriteVertexBufferObject vbo) {
        super(5, 40, region, vbo);
        // AndEngine reads 100 as milliseconds per frame and true as endless looping, so the cycle
        // never stops on its own.
        animate(100, true);
    }

    public CyclicSprite5(ITiledTextureRegion region, VertexBufferObjectManager manager) {
        super(5, 40, region, manager);
        animate(100, true);
    }

    @Override
    public void resetState() {
        // Only the recycled flag is cleared, so the running animation is left as it is.
        recycled = false;
    }
}
