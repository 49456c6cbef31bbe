// Stand-in for com.airpush.android.Airpush of the Airpush Android SDK (not available here): only
// the members the ad union calls. The smart wall is a plain dialog naming the network.
package com.airpush.android;

import android.app.Activity;
import android.app.AlertDialog;

public class Airpush {
	private final Activity mActivity;

	public Airpush(Activity activity) {
		mActivity = activity;
	}

	public void startSmartWallAd() {
		new AlertDialog.Builder(mActivity).setTitle("Airpush").setMessage("Airpush smart wall")
				.setPositiveButton("Close", null).show();
	}
}
