/*
 * Press listener for the pause scene's retry button, which restarts play through GameState and the
 * owner's screen.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.state.GameState;

class PauseRetryListener implements PressableSprite.PressListener {
	/**
	 * The pause scene, kept for the screen that gets reset and switched.
	 */
	final PauseScene owner;

	PauseRetryListener(PauseScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(PressableSprite pressableSprite) {
		// The game is ended and reset before the screen switches to scene 0.
		GameState.getInstance().finishGame();
		owner.screen.resetGame();
		owner.screen.showScene(0);
	}

}
