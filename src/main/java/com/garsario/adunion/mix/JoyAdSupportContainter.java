package com.garsario.adunion.mix;

import android.app.Activity;

import com.garsario.adunion.ads.JoyAdAdapter;
import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The networks whose init succeeded, in init chain order, and the choice of one for an ad point.
 */
public class JoyAdSupportContainter {
	private static JoyAdSupportContainter mInstance = null;

	/**
	 * Insertion order is the fallback order of getSupport.
	 */
	Map<JoyAdType, JoyAdAdapter> mSupports = new LinkedHashMap<JoyAdType, JoyAdAdapter>();
	private boolean mHaveShowBar = false;

	public static synchronized JoyAdSupportContainter getInstance() {
		if (null == mInstance) {
			mInstance = new JoyAdSupportContainter();
		}
		return mInstance;
	}

	public synchronized void addSupport(JoyAdType type, JoyAdAdapter ad) {
		mSupports.put(type, ad);
	}

	/**
	 * The point's priority is a comma list of networks, from the web settings, else from
	 * default.properties (key: the point's name). Its first supported network is chosen; without
	 * one, the first supported network in chain order. Null when no network is supported.
	 */
	public synchronized JoyAdAdapter getSupport(String adPoint) {
		String priority = JoyAdPriorityPref.getString(adPoint.trim());
		// Web settings win. An empty or blank value falls back to default.properties.
		if (priority.trim().equals("")) {
			priority = JoyAdProperty.get(adPoint.trim());
		}
		// Null when neither source has the point.
		if (null != priority) {
			for (String name : priority.split(",")) {
				// The list's order decides, not chain order. For example, with "inmobi, admob" and
				// only admob supported, admob is chosen.
				for (JoyAdType type : mSupports.keySet()) {
					if (type.toString().equals(name.trim())) {
						return mSupports.get(type);
					}
				}
			}
		}
		return mSupports.isEmpty() ? null : mSupports.values().iterator().next();
	}

	/** Lets the next loading bar show (JoyAdAdapter.showProgressBar). */
	public synchronized void setHaveShowBar(boolean haveShowBar) {
		mHaveShowBar = haveShowBar;
	}

	public synchronized boolean isHaveShowBar() {
		return mHaveShowBar;
	}

	public synchronized void resumeAd(Activity act) {
		for (JoyAdAdapter ad : mSupports.values()) {
			ad.resumeAd(act);
		}
	}

	public synchronized void releaseAd() {
		for (JoyAdAdapter ad : mSupports.values()) {
			ad.releaseAd();
		}
		// Adapters are dropped once released, so getSupport returns null until networks are added
		// again.
		mSupports.clear();
	}
}
