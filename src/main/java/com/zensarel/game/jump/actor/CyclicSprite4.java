/*
 * Builds an Obstacle with the fixed arguments 4 and 40, from either a ready tiled vertex buffer or
 * a buffer manager; unlike CyclicSprite5, its constructors start no animation.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CyclicSprite4 extends Obstacle {
   
    public CyclicSprite4(ITiledTextureRegion region, ITiledSpriteVertexBufferObject vbo) {
        super(4, 40, region, vbo);
    }

    public CyclicSprite4(ITiledTextureRegion region, VertexBufferObjectManager manager) {
        super(4, 40, region, manager);
    }

    @Override
    public void resetState() {
        recycled = false;
    }
}
