/*
 * Handles a press on the game-over home button by ending the current game in the shared GameState,
 * then asking the owner's GameScene callback for scene 2.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.hud.PressableSprite.PressListener;

class GameOverHomeListener implements PressListener
{
	final GameOverScene owner;

	GameOverHomeListener(final GameOverScene pOwner)
	{
		owner = pOwner;
	}

	@Override
	public void onPressed(PressableSprite pButton)
	{
		// The game is finished before the scene switch, so state is closed out even though this
		// dialog goes away.
		GameState.getInstance().finishGame();
		owner.callback.showScene(2);
	}
}
