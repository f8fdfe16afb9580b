/*
 * Pause-menu handler that only shows scene index 0 on the pause scene's GameScene, with no
 * GameState call, unlike the home button.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;

class ResumeButtonListener implements PressableSprite.PressListener {
    final PauseScene owner;

    ResumeButtonListener(PauseScene owner) {
        this.owner = owner;
    }

	@Override
	public void onPressed(PressableSprite pSprite) {
		owner.screen.showScene(0);
	}
	}
