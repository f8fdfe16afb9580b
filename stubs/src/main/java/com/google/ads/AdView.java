/* Stand-in for the old AdMob SDK (com.google.ads), not served by any registry here: only the members this game calls. No ad is ever served. */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** The banner: an empty view, and every request is answered with no fill. */
public class AdView extends View implements Ad {
	private AdListener mAdListener;

	public AdView(Activity pActivity, AdSize pAdSize, String pAdUnitId) {
		super(pActivity);
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(AdRequest pAdRequest) {
		// No ad is ever requested: every load answers NO_FILL later on the main looper, unlike the
		// real banner, which fetches over the network.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}
}
