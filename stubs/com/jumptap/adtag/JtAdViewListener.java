// Stand-in for com.jumptap.adtag.JtAdViewListener of the Jumptap Android SDK (not available here):
// the callbacks of an ad view's life.
package com.jumptap.adtag;

public interface JtAdViewListener {
	void onReturnFromActivity(JtAdView adView, int adId);

	void onNoAdFound(JtAdView adView, int adId);

	void onNewAd(JtAdView adView, int adId, String adHtml);

	void onLaunchActivity(JtAdView adView, int adId);

	void onInterstitialDismissed(JtAdView adView, int adId);

	void onHide(JtAdView adView, int adId);

	void onFocusChange(JtAdView adView, int adId, boolean hasFocus);

	void onExpand(JtAdView adView, int adId);

	void onEndAdInteraction(JtAdView adView, int adId);

	void onContract(JtAdView adView, int adId);

	void onBeginAdInteraction(JtAdView adView, int adId);

	void onBannerClicked(JtAdView adView, int adId);

	void onAdError(JtAdView adView, int adId, int errorCode);
}
