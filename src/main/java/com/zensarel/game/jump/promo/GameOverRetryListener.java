/*
 * Handles a press on the game-over retry button by ending the game, resetting it through the
 * owner's GameScene callback, then showing scene 0.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.hud.PressableSprite.PressListener;

class GameOverRetryListener implements PressListener
{
	final GameOverScene owner;

	GameOverRetryListener(final GameOverScene pOwner)
	{
		owner = pOwner;
	}

	@Override
	public void onPressed(PressableSprite pButton)
	{
		GameState.getInstance().finishGame();
		// The reset runs before showScene(0), so scene 0 is shown only after resetGame has run.
		owner.callback.resetGame();
		owner.callback.showScene(0);
	}
}
