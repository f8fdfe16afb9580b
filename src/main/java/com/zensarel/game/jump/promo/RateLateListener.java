/*
 * Handles the rating dialog's later button by showing scene 3 through the callback. It leaves the
 * review preference alone, unlike the yes and no listeners.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.hud.PressableSprite.PressListener;

class RateLateListener implements PressListener
{
	final RateDialog owner;

	private final GameScene callback;

	RateLateListener(final RateDialog pOwner, GameScene pCallback)
	{
		owner = pOwner;
		callback = pCallback;
	}

	@Override
	public void onPressed(PressableSprite pButton)
	{
		callback.showScene(3);
	}
}
