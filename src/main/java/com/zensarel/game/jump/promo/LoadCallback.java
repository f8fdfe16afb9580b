package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.util.LoadListener;

class LoadCallback implements LoadListener {
    final GameScene gameScene;
    private final int index;

    LoadCallback(GameScene gameScene, int index) {
        this.gameScene = gameScene;
        this.index = index;
    }

    /**
     * load (in the background) passes the index to promoScene.showItem and does not dismiss the
     * dialog; onLoaded (on the UI thread) dismisses it and shows the promo scene in slot 10.
     */
    @Override
    public void load() {
        this.gameScene.promoScene.showItem(this.index, this.gameScene);
    }

    @Override
    public void onLoaded() {
        this.gameScene.loadingDialog.dismiss();
        this.gameScene.showScene(10);
    }
}
