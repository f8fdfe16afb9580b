/*
 * Scene touch listener that passes a touch to the input handler only when its y is not greater
 * than the sprite's y. It reports every touch as handled either way.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

class SceneTouchFilter implements IOnSceneTouchListener {
    final PromoOverlay owner;
    private final Sprite sprite;
    private final PromoOverlay.PromoInputHandler callback;

    SceneTouchFilter(PromoOverlay overlay, Sprite sprite,
            PromoOverlay.PromoInputHandler callback) {
        this.owner = overlay;
        this.sprite = sprite;
        this.callback = callback;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
        // Only touches above the sprite are forwarded to the input handler.
        if (!(event.getY() > sprite.getY())) {
            callback.handleTouch(event);
        }

        // Returning true for skipped touches too marks them consumed by the scene.
        return true;
    }
}
