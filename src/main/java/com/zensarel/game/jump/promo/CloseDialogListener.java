package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;

class CloseDialogListener implements PressableSprite.PressListener {
    final GameOverScene2 owner;

	private final GameScene screen;

	CloseDialogListener(GameOverScene2 owner, GameScene screen) {
        this.owner = owner;
		this.screen = screen;
    }

	@Override
	public void onPressed(PressableSprite pSprite) {
		// Closing shows scene 2, the same scene the pause dialog's home button shows.
		screen.showScene(2);
	}
	}
