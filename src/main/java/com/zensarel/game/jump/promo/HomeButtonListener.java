/*
 * Pause-menu press handler that first ends the current game through the GameState singleton, then
 * shows scene index 2 on the pause scene's GameScene.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.state.GameState;

class HomeButtonListener implements PressableSprite.PressListener {
    final PauseScene owner;

    HomeButtonListener(PauseScene owner) {
        this.owner = owner;
    }

	@Override
	public void onPressed(PressableSprite pSprite) {
		GameState.getInstance().finishGame();
		owner.screen.showScene(2);
	}
	}
