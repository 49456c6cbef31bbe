// Stand-in for com.jumptap.adtag.JtAdInterstitial of the Jumptap Android SDK (not available here):
// only the members the ad union calls. refreshAd answers onNewAd on the main looper, as a served
// ad would; showAsPopup puts up a plain dialog naming the network.
package com.jumptap.adtag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.jumptap.adtag.utils.JtException;

public class JtAdInterstitial extends JtAdView {
	private final Activity mActivity;
	private final JtAdWidgetSettings mSettings;
	private JtAdViewListener mListener;

	public JtAdInterstitial(Activity activity, JtAdWidgetSettings settings) throws JtException {
		mActivity = activity;
		mSettings = settings;
	}

	public void setAdViewListener(JtAdViewListener listener) {
		mListener = listener;
	}

	public void refreshAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (null != mListener) {
					mListener.onNewAd(JtAdInterstitial.this, 0, "Jumptap ad");
				}
			}
		});
	}

	public void showAsPopup() {
		new AlertDialog.Builder(mActivity).setTitle("Jumptap")
				.setMessage("Jumptap interstitial " + mSettings.mSpotId)
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (null != mListener) {
							mListener.onInterstitialDismissed(JtAdInterstitial.this, 0);
						}
					}
				}).show();
	}
}
