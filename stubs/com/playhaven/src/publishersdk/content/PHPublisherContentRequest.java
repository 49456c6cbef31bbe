// Stand-in for com.playhaven.src.publishersdk.content.PHPublisherContentRequest of the PlayHaven
// Android SDK (not available here): only the members the ad union calls. send() serves the
// placement's content on the main looper as a plain dialog naming the network.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class PHPublisherContentRequest {
	private final Activity mActivity;
	private final String mPlacement;

	public PHPublisherContentRequest(Activity activity, String placement) {
		mActivity = activity;
		mPlacement = placement;
	}

	public void send() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mActivity).setTitle("PlayHaven")
						.setMessage("PlayHaven content " + mPlacement)
						.setPositiveButton("Close", null).show();
			}
		});
	}
}
