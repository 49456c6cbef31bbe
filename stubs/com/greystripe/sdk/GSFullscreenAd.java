// Stand-in for com.greystripe.sdk.GSFullscreenAd of the Greystripe Android SDK (not available
// here): only the members the ad union calls. fetch answers onFetchedAd on the main looper, as a
// served ad would; display() puts up a plain dialog naming the network.
package com.greystripe.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class GSFullscreenAd implements GSAd {
	private final Activity mActivity;
	private final String mAppId;
	private GSAdListener mListener;
	private boolean mReady = false;

	public GSFullscreenAd(Activity activity, String appId) {
		mActivity = activity;
		mAppId = appId;
	}

	public void addListener(GSAdListener listener) {
		mListener = listener;
	}

	public void fetch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mReady = true;
				if (null != mListener) {
					mListener.onFetchedAd(GSFullscreenAd.this);
				}
			}
		});
	}

	public boolean isAdReady() {
		return mReady;
	}

	public void display() {
		mReady = false;
		new AlertDialog.Builder(mActivity).setTitle("Greystripe")
				.setMessage("Greystripe full screen ad " + mAppId).setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (null != mListener) {
							mListener.onAdDismissal(GSFullscreenAd.this);
						}
					}
				}).show();
	}
}
