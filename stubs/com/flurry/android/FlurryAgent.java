// Stand-in for com.flurry.android.FlurryAgent of the Flurry Android SDK (not available here): only
// the members the ad union calls. getAd serves its ad on the main looper as a plain dialog naming
// the network.
package com.flurry.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class FlurryAgent {
	private static String mApiKey = null;

	public static void onStartSession(Context context, String apiKey) {
		mApiKey = apiKey;
	}

	public static void initializeAds(Context context) {
	}

	public static void getAd(final Context context, final String adSpace, ViewGroup viewGroup,
			FlurryAdSize size, long timeout) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setTitle("Flurry")
						.setMessage("Flurry ad " + adSpace + " " + mApiKey)
						.setPositiveButton("Close", null).show();
			}
		});
	}

	public static void onEndSession(Context context) {
		mApiKey = null;
	}
}
