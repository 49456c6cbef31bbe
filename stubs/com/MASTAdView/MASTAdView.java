// Stand-in for com.MASTAdView.MASTAdView of the Mojiva Android SDK (not available here): only the
// members the ad union calls. update() loads an ad on the main looper, as a served ad would;
// show() puts up the loaded ad as a plain dialog naming the network.
package com.MASTAdView;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class MASTAdView {
	private final Activity mActivity;
	private final int mSite;
	private final int mZone;
	private boolean mLoaded = false;
	private boolean mShowPending = false;

	public MASTAdView(Activity activity, int site, int zone) {
		mActivity = activity;
		mSite = site;
		mZone = zone;
	}

	public void setShowCloseButtonTime(int seconds) {
	}

	public void requestLayout() {
	}

	/**
	 * Always loads here; the SDK's update requests an ad over the network.
	 */
	public void update() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				if (mShowPending) {
					show();
				}
			}
		});
	}

	public void show() {
		if (!mLoaded) {
			mShowPending = true;
			return;
		}
		mShowPending = false;
		new AlertDialog.Builder(mActivity).setTitle("Mojiva")
				.setMessage("Mojiva ad " + mSite + "/" + mZone).setPositiveButton("Close", null).show();
	}
}
