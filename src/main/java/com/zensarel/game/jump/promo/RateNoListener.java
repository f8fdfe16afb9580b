/*
 * Handles the rating dialog's no button: it records in GamePrefs that the review was handled, then
 * shows scene 3 through the GameScene callback.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.state.GamePrefs;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.hud.PressableSprite.PressListener;

class RateNoListener implements PressListener
{
	final RateDialog owner;

	private final GameScene callback;

	RateNoListener(final RateDialog pOwner, GameScene pCallback)
	{
		owner = pOwner;
		callback = pCallback;
	}

	@Override
	public void onPressed(PressableSprite pButton)
	{
		// Marked before the scene switch, so the flag is saved even if showing the scene fails.
		GamePrefs.markReviewed();
		callback.showScene(3);
	}
}
