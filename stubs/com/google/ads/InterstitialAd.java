// Stand-in for com.google.ads.InterstitialAd of the AdMob Android SDK (not available here): only
// the members the ad union calls. loadAd answers onReceiveAd on the main looper, as a served ad
// would; show() puts up a plain dialog naming the network.
package com.google.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Activity mActivity;
	private final String mAdUnitId;
	private AdListener mListener;

	public InterstitialAd(Activity activity, String adUnitId) {
		mActivity = activity;
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (null != mListener) {
					mListener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	public void show() {
		new AlertDialog.Builder(mActivity).setTitle("AdMob")
				.setMessage("AdMob interstitial " + mAdUnitId).setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (null != mListener) {
							mListener.onDismissScreen(InterstitialAd.this);
						}
					}
				}).show();
		if (null != mListener) {
			mListener.onPresentScreen(this);
		}
	}
}
