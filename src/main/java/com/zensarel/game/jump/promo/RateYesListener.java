/*
 * Handles the rating dialog's yes button: it marks the review as done in GamePrefs, shows scene 3,
 * then asks Android to open a market details page with an ACTION_VIEW intent from the given
 * activity.
 */
package com.zensarel.game.jump.promo;

import android.content.Intent;
import android.net.Uri;

import com.zensarel.game.jump.state.GamePrefs;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.hud.PressableSprite.PressListener;

import org.andengine.ui.activity.BaseGameActivity;

class RateYesListener implements PressListener
{
	final RateDialog owner;

	private final GameScene callback;
	private final BaseGameActivity activity;

	RateYesListener(final RateDialog pOwner, GameScene pCallback,
			BaseGameActivity pActivity)
	{
		owner = pOwner;
		callback = pCallback;
		activity = pActivity;
	}

	@Override
	public void onPressed(PressableSprite pButton)
	{
		GamePrefs.markReviewed();
		callback.showScene(3);
		// The preference and scene change are already done, so a failed launch still leaves the
		// dialog closed. If no app can open the market URI, startActivity throws
		// ActivityNotFoundException, which is caught and only printed.
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=YOUR_APP_ID"));
			activity.startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
