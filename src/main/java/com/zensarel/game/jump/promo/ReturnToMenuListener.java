/*
 * Handles a press on a credit dialog button by showing scene 2 through the GameScene callback, the
 * same index the game-over home button uses.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.hud.PressableSprite.PressListener;

class ReturnToMenuListener implements PressListener
{
	final CreditDialogScene owner;

	private final GameScene callback;

	ReturnToMenuListener(final CreditDialogScene pOwner, GameScene pCallback)
	{
		owner = pOwner;
		callback = pCallback;
	}

	@Override
	public void onPressed(PressableSprite pButton)
	{
		callback.showScene(2);
	}
}
