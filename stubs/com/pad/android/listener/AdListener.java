// Stand-in for com.pad.android.listener.AdListener of the Leadbolt Android SDK (not available
// here): the callbacks of an ad's life.
package com.pad.android.listener;

public interface AdListener {
	void onAdAlreadyCompleted();

	void onAdClicked();

	void onAdClosed();

	void onAdCompleted();

	void onAdFailed();

	void onAdHidden();

	void onAdLoaded();

	void onAdPaused();

	void onAdProgress();

	void onAdResumed();
}
