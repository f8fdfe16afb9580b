/*
 * Drives a flash that, when started, schedules six delayed spawn steps through FlashSpawnListener
 * and can later fade out and hide itself. start() registers the DelayModifiers. fadeOut() replaces
 * them with a 1.5 s AlphaModifier whose FlashEndListener calls hide().
 */
package com.zensarel.game.jump.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.entity.BaseEntity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FlashEffect extends BaseEntity {
    /**
     * This guards start() against restarting a flash already in progress, and only resetState sets
     * it back to false.
     */
    private boolean running = false;

    public FlashEffect(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pTextureRegion, pVertexBufferObjectManager);
    }

    public void resetState() {
        setAlpha(1);
        running = false;
        setVelocity(0, 0);
        hide();
    }

    public boolean start() {
        if (!running) {
            setVisible(true);
            clearEntityModifiers();
            setAlpha(1);

            running = true;

            setPosition(0, -mHeight);
            for (int i = 0; i < 6; i++) {
                // Step i gets its own 0.2 s slot, so i = 0 fires between 0 and 0.2 s and i = 5
                // between 1.0 and 1.2 s, keeping the steps in index order.
                float time = MathUtils.random(0.2f * i, (i + 1) * 0.2f);
                registerEntityModifier(new DelayModifier(time,
                        new FlashSpawnListener(this, i)));
            }

            return true;
        }

        return false;
    }

    public void fadeOut() {
        // Clearing first cancels any spawn delays still pending, so no further spawns fire once
        // the fade has begun.
        clearEntityModifiers();

        setAlpha(1);

        registerEntityModifier(new AlphaModifier(1.5f, 1, 0, new FlashEndListener(this)));
    }

    public void hide() {
        setVisible(false);
        setVelocity(0, 0);
    }
}
