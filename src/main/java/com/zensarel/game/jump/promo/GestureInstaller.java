/*
 * Runnable that builds a GestureDetector with the handler as its listener and stores it on that
 * same handler.
 */
package com.zensarel.game.jump.promo;

import android.view.GestureDetector;

class GestureInstaller implements Runnable {
    final PromoOverlay.PromoInputHandler owner;

    GestureInstaller(PromoOverlay.PromoInputHandler handler) {
        this.owner = handler;
    }

    @Override
    public void run() {
        owner.gestureDetector = new GestureDetector(owner);
    }
}
