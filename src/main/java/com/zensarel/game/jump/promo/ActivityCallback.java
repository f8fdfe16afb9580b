/*
 * Binds an input handler to one overlay and forwards each input value to PromoOverlay.handleInput
 * together with that overlay.
 */
package com.zensarel.game.jump.promo;

import org.andengine.ui.activity.BaseGameActivity;

class ActivityCallback extends PromoOverlay.PromoInputHandler {
    final PromoOverlay owner;

    ActivityCallback(final PromoOverlay overlay, BaseGameActivity activity) {
        // The handler is an inner class, so its constructor needs the overlay as its enclosing
        // instance.
        overlay.super(activity);
        this.owner = overlay;
    }

    @Override
    public void onInput(int input) {
        PromoOverlay.handleInput(owner, input);
    }

}
