// Stand-in for com.millennialmedia.android.MMAdView of the Millennial Media Android SDK (not
// available here): only the members the ad union calls. fetch caches an ad on the main looper, as
// a served ad would, and tells the listener; display() puts up the cached ad as a plain dialog
// naming the network.
package com.millennialmedia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class MMAdView {
	private final Activity mActivity;
	private final String mApid;
	private boolean mCached = false;
	private MMAdListener mListener = null;

	public interface MMAdListener {
		void MMAdCachingCompleted(MMAdView adview, boolean success);

		void MMAdClickedToOverlay(MMAdView adview);

		void MMAdFailed(MMAdView adview);

		void MMAdOverlayLaunched(MMAdView adview);

		void MMAdRequestIsCaching(MMAdView adview);

		void MMAdReturned(MMAdView adview);
	}

	/**
	 * adType, testMode and metaValues go unused in this stub, unlike Millennial Media, which
	 * requests its ad with them.
	 */
	public MMAdView(Activity activity, String apid, String adType, boolean testMode,
			Hashtable<String, String> metaValues) {
		mActivity = activity;
		mApid = apid;
	}

	public void setListener(MMAdListener listener) {
		mListener = listener;
	}

	public void fetch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mCached = true;
				if (mListener != null) {
					mListener.MMAdCachingCompleted(MMAdView.this, true);
				}
			}
		});
	}

	public void display() {
		if (!mCached) {
			return;
		}
		mCached = false;
		new AlertDialog.Builder(mActivity).setTitle("Millennial Media")
				.setMessage("Millennial Media full screen ad " + mApid)
				.setPositiveButton("Close", null).show();
	}
}
