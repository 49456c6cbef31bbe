// Stand-in for com.chartboost.sdk.ChartBoost of the Chartboost Android SDK (not available here):
// only the members the ad union calls. Caching completes on the main looper, as a served ad would;
// a requested show waits for the cache and puts up a plain dialog naming the network.
package com.chartboost.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class ChartBoost {
	private static ChartBoost mShared = null;
	private Context mContext;
	private String mAppId;
	private ChartBoostDelegate mDelegate = new ChartBoostDelegate();
	private boolean mCached = false;
	private boolean mShowPending = false;

	public static ChartBoost getSharedChartBoost(Context context) {
		if (null == mShared) {
			mShared = new ChartBoost();
		}
		mShared.mContext = context;
		return mShared;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}

	/**
	 * The signature is ignored in this stub, unlike Chartboost, which needs it alongside the app
	 * id to serve ads.
	 */
	public void setAppSignature(String appSignature) {
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		mDelegate = delegate;
	}

	public void install() {
	}

	public void cacheInterstitial() {
		if (!mDelegate.shouldRequestInterstitial()) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mCached = true;
				if (mShowPending) {
					showInterstitial();
				}
			}
		});
	}

	public void showInterstitial() {
		if (!mCached) {
			mShowPending = true;
			return;
		}
		mShowPending = false;
		final TextView view = new TextView(mContext);
		view.setText("Chartboost interstitial " + mAppId);
		if (!mDelegate.shouldDisplayInterstitial(view)) {
			return;
		}
		mCached = false;
		new AlertDialog.Builder(mContext).setTitle("Chartboost").setView(view)
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mDelegate.didDismissInterstitial(view);
					}
				}).show();
	}

	public void clearCache() {
		mCached = false;
	}
}
