// Stand-in for com.inmobi.androidsdk.IMAdInterstitial of the InMobi Android SDK (not available
// here): only the members the ad union calls. loadNewAd answers onAdRequestLoaded on the main
// looper, as a served ad would; show() puts up a plain dialog naming the network.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class IMAdInterstitial {
	private final Activity mActivity;
	private final String mAppId;
	private IMAdInterstitialListener mListener;
	private State mState = null;

	public enum State {
		READY
	}

	public IMAdInterstitial(Activity activity, String appId) {
		mActivity = activity;
		mAppId = appId;
	}

	public void setIMAdInterstitialListener(IMAdInterstitialListener listener) {
		mListener = listener;
	}

	public void loadNewAd(IMAdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mState = State.READY;
				if (null != mListener) {
					mListener.onAdRequestLoaded(IMAdInterstitial.this);
				}
			}
		});
	}

	public State getState() {
		return mState;
	}

	public void show() {
		mState = null;
		new AlertDialog.Builder(mActivity).setTitle("InMobi")
				.setMessage("InMobi interstitial " + mAppId).setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (null != mListener) {
							mListener.onDismissAdScreen(IMAdInterstitial.this);
						}
					}
				}).show();
		if (null != mListener) {
			mListener.onShowAdScreen(this);
		}
	}
}
