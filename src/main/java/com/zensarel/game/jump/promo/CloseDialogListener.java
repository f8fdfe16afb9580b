/*
 * Press handler that, for any pressed sprite, asks the GameScene passed at construction to show
 * scene index 2.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;

class CloseDialogListener implements PressableSprite.PressListener {
    final ScoreScene owner;

	private final GameScene screen;

	CloseDialogListener(ScoreScene owner, GameScene screen) {
        this.owner = owner;
		this.screen = screen;
    }

	@Override
	public void onPressed(PressableSprite pSprite) {
		screen.showScene(2);
	}
	}
