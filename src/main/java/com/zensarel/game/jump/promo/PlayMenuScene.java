/*
 * Start-menu overlay whose play button moves the game scene to slot 2, the main menu, and plays
 * sound 0.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.ui.activity.BaseGameActivity;

class PlayMenuScene extends PromoOverlay {
    final GameScene gameScene;

    PlayMenuScene(GameScene gameScene, BaseGameActivity baseGameActivity, float width, float height, float offsetY, boolean ungated) {
        // Size, offsetY and ungated go straight to PromoOverlay; GameScene passes offset 0 and
        // ungated false.
        super(baseGameActivity, width, height, offsetY, ungated);
        this.gameScene = gameScene;
    }

    @Override
    public void onPlayClicked() {
        this.gameScene.showScene(2);
        SoundManager.getInstance().play(Integer.valueOf(0));
    }
}
