// Stand-in for com.greystripe.sdk.GSAdListener of the Greystripe Android SDK (not available here):
// the callbacks of an ad's life.
package com.greystripe.sdk;

public interface GSAdListener {
	void onFailedToFetchAd(GSAd ad, GSAdErrorCode errorCode);

	void onAdClickthrough(GSAd ad);

	void onAdDismissal(GSAd ad);

	void onFetchedAd(GSAd ad);
}
