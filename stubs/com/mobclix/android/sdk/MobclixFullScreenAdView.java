// Stand-in for com.mobclix.android.sdk.MobclixFullScreenAdView of the Mobclix Android SDK (not
// available here): only the members the ad union calls. requestAd answers onFinishLoad on the main
// looper, as a served ad would; displayRequestedAd shows a loaded ad as a plain dialog naming the
// network, and nothing before it has loaded.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MobclixFullScreenAdView {
	private final Activity mActivity;
	private final List<MobclixFullScreenAdViewListener> mListeners = new ArrayList<MobclixFullScreenAdViewListener>();
	private boolean mLoaded = false;

	public MobclixFullScreenAdView(Activity activity) {
		mActivity = activity;
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		mListeners.add(listener);
	}

	public void removeMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		mListeners.remove(listener);
	}

	public void requestAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				for (MobclixFullScreenAdViewListener listener : new ArrayList<MobclixFullScreenAdViewListener>(mListeners)) {
					listener.onFinishLoad(MobclixFullScreenAdView.this);
				}
			}
		});
	}

	public void displayRequestedAd() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		new AlertDialog.Builder(mActivity).setTitle("Mobclix").setMessage("Mobclix full screen ad")
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						for (MobclixFullScreenAdViewListener listener : new ArrayList<MobclixFullScreenAdViewListener>(mListeners)) {
							listener.onDismissAd(MobclixFullScreenAdView.this);
						}
					}
				}).show();
		for (MobclixFullScreenAdViewListener listener : new ArrayList<MobclixFullScreenAdViewListener>(mListeners)) {
			listener.onPresentAd(this);
		}
	}
}
