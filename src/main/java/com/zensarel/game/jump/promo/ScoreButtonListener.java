/*
 * Main-menu handler that shows scene index 9 on the menu's GameScene when the score button is
 * pressed.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;

class ScoreButtonListener implements PressableSprite.PressListener {
    final MainMenuScene owner;

    ScoreButtonListener(MainMenuScene owner) {
        this.owner = owner;
    }

	@Override
	public void onPressed(PressableSprite pSprite) {
		owner.screen.showScene(9);
	}
	}
