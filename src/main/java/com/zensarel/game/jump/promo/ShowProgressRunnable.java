/*
 * Runs on the UI thread to show the game scene's spinner before a promo load;
 * LoadCallback.onLoaded dismisses the same shared dialog.
 */
package com.zensarel.game.jump.promo;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
    final GameScene gameScene;

    ShowProgressRunnable(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void run() {
        // The dialog is built on first use and then reused.
        if (this.gameScene.loadingDialog == null) {
            this.gameScene.loadingDialog = new ProgressDialog(this.gameScene.activity);
            this.gameScene.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // Show is called on every run, so a dismissed dialog is reused.
        this.gameScene.loadingDialog.show();
    }
}
