/*
 * Defines a plain sprite placed at startX just above the screen that returns itself to
 * EntityPoolManager once it is two screen heights down. A reused pad needs resetState to re-arm
 * that check.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.pool.EntityPoolManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SimplePad extends BaseEntity {

    /**
     * Both branches give 0, so the pad always starts at x = 0.
     */
    private static int startX = JumpActivity.enabled ? 0 : 0;

    /**
     * The flag is public so code outside the class can read it or set it, and it blocks a second
     * recycle until resetState.
     */
    public boolean recycled;

    public SimplePad(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pTextureRegion, pVertexBufferObjectManager);
    }

    public void place() {
        float x = startX;
        float y = -getHeight();
        setPosition(x, y);
    }

    public void resetState() {
        recycled = false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (!recycled) {
            // remove when far below the screen
            if (getY() > JumpActivity.screenHeight * 2) {
                // The flag is set before recycling so the pad is pooled only once per use.
                recycled = true;
                EntityPoolManager.getInstance().recycle(this);
            }
        }
    }
}
