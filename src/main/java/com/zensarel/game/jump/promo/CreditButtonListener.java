/*
 * Main-menu press handler that switches the menu's GameScene, read from the menu's screen field at
 * press time, to scene index 6.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;

class CreditButtonListener implements PressableSprite.PressListener {
    final MainMenuScene owner;

    CreditButtonListener(MainMenuScene owner) {
        this.owner = owner;
    }

	@Override
	public void onPressed(PressableSprite pSprite) {
		owner.screen.showScene(6);
	}
	}
