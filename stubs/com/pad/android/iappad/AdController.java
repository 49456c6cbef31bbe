// Stand-in for com.pad.android.iappad.AdController of the Leadbolt Android SDK (not available
// here): only the members the ad union calls. loadAd serves its ad on the main looper (onAdLoaded)
// as a plain dialog naming the network; closing it answers onAdClosed.
package com.pad.android.iappad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.pad.android.listener.AdListener;

public class AdController {
	private final Activity mActivity;
	private final String mSectionId;
	private final AdListener mListener;

	public AdController(Activity activity, String sectionId, AdListener listener) {
		mActivity = activity;
		mSectionId = sectionId;
		mListener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onAdLoaded();
				new AlertDialog.Builder(mActivity).setTitle("Leadbolt")
						.setMessage("Leadbolt ad " + mSectionId).setPositiveButton("Close", null)
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								mListener.onAdClosed();
							}
						}).show();
			}
		});
	}

	/**
	 * Does nothing in this stub, unlike Leadbolt, which takes the ad down.
	 */
	public void destroyAd() {
	}
}
