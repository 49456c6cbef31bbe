// Stand-in for cn.domob.android.ads.DomobInterstitialAd of the Domob Android SDK (not available
// here): only the members the ad union calls. Loading answers onInterstitialAdReady on the main
// looper, as a served ad would; showing puts up a plain dialog naming the network.
package cn.domob.android.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class DomobInterstitialAd {
	private final String mPublisherId;
	private final String mSize;
	private DomobInterstitialAdListener mListener;
	private boolean mReady = false;

	public DomobInterstitialAd(Activity activity, String publisherId, String size) {
		mPublisherId = publisherId;
		mSize = size;
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
		mListener = listener;
	}

	/**
	 * Always ready here; the SDK's load may fail and call onInterstitialAdFailed.
	 */
	public void loadInterstitialAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mReady = true;
				if (null != mListener) {
					mListener.onInterstitialAdReady();
				}
			}
		});
	}

	public boolean isInterstitialAdReady() {
		return mReady;
	}

	public void showInterstitialAd(Activity activity) {
		mReady = false;
		new AlertDialog.Builder(activity).setTitle("Domob")
				.setMessage("Domob interstitial " + mSize + " " + mPublisherId)
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (null != mListener) {
							mListener.onInterstitialAdDismiss();
						}
					}
				}).show();
		if (null != mListener) {
			mListener.onInterstitialAdPresent();
		}
	}
}
