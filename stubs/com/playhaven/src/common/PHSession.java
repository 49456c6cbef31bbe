// Stand-in for com.playhaven.src.common.PHSession of the PlayHaven Android SDK (not available
// here): the session of the activity in front.
package com.playhaven.src.common;

import android.app.Activity;

public class PHSession {
	private static Activity mActivity = null;

	public static void register(Activity activity) {
		mActivity = activity;
	}

	public static void unregister(Activity activity) {
		if (mActivity == activity) {
			mActivity = null;
		}
	}
}
