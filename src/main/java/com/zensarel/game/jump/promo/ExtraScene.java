/*
 * Splash scene whose finish moves the game scene to slot 5, the start menu.
 */
package com.zensarel.game.jump.promo;

class ExtraScene extends SplashScene {
    final GameScene gameScene;

    ExtraScene(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    protected void onFinished() {
        this.gameScene.showScene(5);
    }
}
