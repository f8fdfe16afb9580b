/*
 * Runnable that asks the Android system to open the stored link with an ACTION_VIEW intent,
 * started through the owner scene's activity.
 */
package com.zensarel.game.jump.promo;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens a promo link on the UI thread; a launch failure is only logged, as in RateYesListener.
 */
class LinkOpener implements Runnable {
    final PromoScene owner;
    private final String link;

    LinkOpener(PromoScene scene, String link) {
        this.owner = scene;
        this.link = link;
    }

    @Override
    public void run() {
        try {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            // A failure, such as no app being able to handle the link, is printed rather than
            // thrown, so the caller keeps running.
            e.printStackTrace();
        }
    }
}
