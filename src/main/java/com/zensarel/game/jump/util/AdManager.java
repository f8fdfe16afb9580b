/*
 * Keeps one banner AdView in static fields. init creates the view for the given size and unit id,
 * docks it to the bottom of the activity's root layout, sets the activity as its listener and asks
 * for the first ad. showAd and hideAd change its visibility. setAdReceived, onAdDismissed and
 * isAdReady keep a flag for whether an ad has arrived. showAd and hideAd need init to have run,
 * since they use the activity and the view it sets.
 */
package com.zensarel.game.jump.util;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zensarel.game.jump.JumpActivity;

/**
 * The banner at the bottom of the root layout. JumpActivity is its AdListener and reports back
 * here. Shown and hidden on the UI thread, since the game and the load task call in from others.
 */
public class AdManager {

	private static JumpActivity activity;
	private static AdView adView;
	private static boolean adReceived;

	public static void init(JumpActivity activity, AdSize adSize, String publisherId,
			String adUnitId) {
		AdManager.activity = activity;
		// The flag is cleared on every init, so a new banner counts as not ready until the
		// listener reports an ad.
		adReceived = false;
		adView = new AdView(activity, adSize, adUnitId);
		adView.setAdListener(activity);

		// The banner is as wide as the root layout and only as tall as its content.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		activity.getRootLayout().addView(adView, params);

		adView.loadAd(new AdRequest());
	}

	/** There is one banner, so the kind the game passes (always 1) only shows it. */
	public static void showAd(int kind) {
		setVisibility(View.VISIBLE);
	}

	public static void hideAd() {
		// GONE also frees the banner's space in the layout, unlike INVISIBLE.
		setVisibility(View.GONE);
	}

	private static void setVisibility(final int visibility) {
		// The change is posted to the UI thread, so this method returns before the visibility has
		// changed.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}

	public static void setAdReceived(boolean received) {
		adReceived = received;
	}

	/** A dismissed ad has been seen; the next one is waited for. */
	public static void onAdDismissed() {
		adReceived = false;
	}

	public static boolean isAdReady() {
		return adReceived;
	}
}
