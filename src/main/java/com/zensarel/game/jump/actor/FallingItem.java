/*
 * Defines a plain sprite tagged with an integer type that enters just above the top edge against
 * either side wall. It goes back to KnotPoolManager either through recycle() or automatically once
 * onManagedUpdate sees it two screen heights down. resetState makes it visible again and re-arms
 * that check before a pooled instance is reused.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.pool.KnotPoolManager;

import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FallingItem extends BaseEntity {

    /**
     * This is set once the item has been handed back to the pool, so the per-frame check recycles
     * it only once until resetState clears it.
     */
    private boolean recycled;

    public FallingItem(int type, ITextureRegion pTextureRegion, ISpriteVertexBufferObject pSpriteVertexBufferObject) {
        super(pTextureRegion, pSpriteVertexBufferObject);

        this.type = type;
    }

    public FallingItem(int type, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pTextureRegion, pVertexBufferObjectManager);
        this.type = type;
    }

    public void resetState() {
        setVisible(true);
        recycled = false;
    }

    public void placeLeft() {
        // Using the scaled height keeps a scaled item fully above the top edge at the start.
        setPosition(0, -getHeightScaled());
    }

    public void placeRight() {
        // The scaled width places the item's right edge exactly on the screen's right edge.
        setPosition(JumpActivity.screenWidth - getWidthScaled(), -getHeightScaled());
    }

    public void recycle() {
        KnotPoolManager.getInstance().recycle(this);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (!recycled) {
            // remove when far below the screen
            if (getY() > JumpActivity.screenHeight * 2) {
                // The flag is set before recycling so later frames skip this branch even if the
                // entity keeps being updated.
                recycled = true;
                KnotPoolManager.getInstance().recycle(this);
            }
        }
    }

}
