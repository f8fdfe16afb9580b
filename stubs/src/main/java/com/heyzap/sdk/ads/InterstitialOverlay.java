/* Stand-in for the Heyzap ads SDK, not served by any registry here: only the members this game calls. No ad is ever shown. */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialOverlay {
	/** There is no ad to show, so nothing is shown. */
	public static void display(Activity pActivity) {
	}
}
