package com.garsario.adunion.mix;

import android.app.Activity;
import android.content.Context;

import com.garsario.adunion.ads.JoyAdAdapter;

/**
 * The union's web settings, kept in the shared preferences "JoyAdPriorityPref": a network's name
 * holds its init switch ("true"/"false"), "joymeng" the switch of all ads, "switchtime" the banner
 * switch time, an ad point's name its priority, and the id keys (e.g. "admob_id") ids that win
 * over default.properties. Absent values read as "".
 */
public class JoyAdPriorityPref {
	private static final String PREF_NAME = "JoyAdPriorityPref";

	public static String getString(String key) {
		Activity act = JoyAdAdapter.mActivity;
		// Before loadCfg and after releaseCfg, every key reads as empty.
		if (null == act) {
			return "";
		}
		// Absent keys read as "", never null, so callers can trim without a null check.
		return act.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static String getInitData(String typeName) {
		return getString(typeName);
	}

	public static String getId(String key) {
		return getString(key);
	}
}
