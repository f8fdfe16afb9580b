/*
 * Main-menu play handler: resets the game on the shared GameScene, then shows scene 7 when
 * GamePrefs.consumeFirstTime returns true, and otherwise scene 0.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.state.GamePrefs;

class PlayButtonListener implements PressableSprite.PressListener {
    final MainMenuScene owner;

    PlayButtonListener(MainMenuScene owner) {
        this.owner = owner;
    }

	@Override
	public void onPressed(PressableSprite pSprite) {
		owner.screen.resetGame();
		if (!GamePrefs.getInstance().consumeFirstTime()) {
			owner.screen.showScene(0);
		} else {
			owner.screen.showScene(7);
		}
	}
	}
