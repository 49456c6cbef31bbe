package com.garsario.adunion.mix;

import android.util.Log;

import com.garsario.adunion.ads.JoyAdAdapter;

import java.io.InputStream;
import java.util.Properties;

/**
 * The union's local settings, assets/default.properties, read once the activity is known.
 */
public class JoyAdProperty {
	private static final String TAG = "JoyAdProperty";
	private static Properties mProperties = null;

	/** The value, or null when absent. */
	public static synchronized String get(String key) {
		// The file is read at most once. Until the activity is known, each call returns null and
		// the read is tried again later.
		if (null == mProperties && null != JoyAdAdapter.mActivity) {
			mProperties = new Properties();
			try {
				InputStream in = JoyAdAdapter.mActivity.getAssets().open("default.properties");
				mProperties.load(in);
				in.close();
			} catch (Exception e) {
				Log.e(TAG, "default.properties not found in assets!");
			}
		}
		return null == mProperties ? null : mProperties.getProperty(key);
	}
}
