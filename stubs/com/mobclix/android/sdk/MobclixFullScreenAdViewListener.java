// Stand-in for com.mobclix.android.sdk.MobclixFullScreenAdViewListener of the Mobclix Android SDK
// (not available here): the callbacks of a full screen ad's life.
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	String keywords();

	String query();

	void onDismissAd(MobclixFullScreenAdView view);

	void onFailedLoad(MobclixFullScreenAdView view, int errorCode);

	void onFinishLoad(MobclixFullScreenAdView view);

	void onPresentAd(MobclixFullScreenAdView view);
}
