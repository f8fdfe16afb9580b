/* Stand-in for the old AdMob SDK (com.google.ads), not served by any registry here: only the members this game calls. No ad is ever served. */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad pAd);

	void onFailedToReceiveAd(Ad pAd, AdRequest.ErrorCode pErrorCode);

	void onPresentScreen(Ad pAd);

	void onDismissScreen(Ad pAd);

	void onLeaveApplication(Ad pAd);
}
