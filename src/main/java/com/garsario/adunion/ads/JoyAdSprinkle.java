package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Place of Sprinkle in the init chain; this union carries no Sprinkle sdk, so init reports the
 * network as not supported.
 */
public class JoyAdSprinkle extends JoyAdAdapter {
	private static final String TAG = "JoyAdSprinkle";
	private final JoyAdType mLocalType = JoyAdType.sprinkle;

	@Override
	public boolean initAd() {
		Log.e(TAG, "Sprinkle sdk not found!");
		// Reporting false lets the chain move past this network. The handler answers each network
		// only once per registration.
		adResult(mLocalType, JoyAdRcdType.init, false);
		return false;
	}

	@Override
	public void showAd() {
	}

	@Override
	public void releaseAd() {
	}

	@Override
	public void resumeAd(Activity act) {
	}

	@Override
	public JoyAdType getTypeId() {
		// Fixed type, used as this adapter's key in the union.
		return mLocalType;
	}
}
