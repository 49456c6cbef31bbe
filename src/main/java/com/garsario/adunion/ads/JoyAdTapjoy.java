/*
 * Adapter that shows Tapjoy full-screen ads. initAd checks the declared permissions and loads app
 * id, app key and non-rewarded id from JoyAdPriorityPref, or else from the config entry. It then
 * issues the connect request on the UI thread. mIfShow is set and success reported only when that
 * runnable executes, so showAd does nothing until then. showAd requests a full-screen ad for the
 * non-rewarded id and calls show at once. The notifier's first successful response calls show a
 * second time, guarded by a flag on the outer adapter.
 */
package com.garsario.adunion.ads;

import android.Manifest.permission;
import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;

public class JoyAdTapjoy extends JoyAdAdapter implements TapjoyNotifier {
	private final JoyAdType mLocalType = JoyAdType.tapjoy;
	private JoyAdCfgElement mCfg = null;
	private boolean mIfShow = false;
	private String mAppId = null;
	private String mAppKey = null;
	/**
	 * Passed as the currency id of the full-screen request; unlike id and key, it is not required
	 * to be non-empty before connecting.
	 */
	private String mNonRewardedId = null;
	private FullScreenAdNotifier mTapjoyFullScreenAdNotifier = null;
	/**
	 * Shared by every notifier instance, so the show from a response happens only once per
	 * adapter.
	 */
	private boolean mFirstShow = false;
	private static final String TAG = "JoyAdTapjoy";

	@Override
	public boolean initAd() {
		try {
			if (!mPermissions.contains(permission.INTERNET)
					|| !mPermissions.contains(permission.ACCESS_NETWORK_STATE)
					|| !mPermissions.contains(permission.READ_PHONE_STATE)
					|| !mPermissions.contains(permission.WRITE_EXTERNAL_STORAGE)) {
				Log.e("JoyAdTapjoy",
						"TapJoy not support! \r\nDid you forgot to add permissions for TapJoy? \r\nRequired permissions :\r\n"
								+ "android.permission.INTERNET"
								+ "\r\n"
								+ "android.permission.ACCESS_NETWORK_STATE"
								+ "\r\n"
								+ "android.permission.READ_PHONE_STATE"
								+ "\r\n"
								+ "android.permission.WRITE_EXTERNAL_STORAGE"
								+ "\r\n");

				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			String _appId = JoyAdPriorityPref.getId("tapjoy_appid");
			String _appkey = JoyAdPriorityPref.getId("tapjoy_appkey");
			String _nonrewardedId = JoyAdPriorityPref
					.getId("tapjoy_nonrewardedid");
			// All three prefs must be non-empty to be used; otherwise all three come from the
			// config entry.
			if (null == _appId || _appId.equals("") || null == _appkey
					|| _appkey.equals("") || null == _nonrewardedId
					|| _nonrewardedId.equals("")) {

				if (mConfigs.containsKey(mLocalType)) {
					mCfg = mConfigs.get(mLocalType);
					mAppId = mCfg.getAppId();
					mAppKey = mCfg.getAppKey();
					mNonRewardedId = mCfg.getNonRewardedId();

				} else {
					Log.e("JoyAdTapjoy",
							"AppId or ZoneId not found. Please add in web or default.properties.\r\n");
					this.adResult(mLocalType, JoyAdRcdType.init, false);
				}
			} else {
				mAppId = _appId;
				mAppKey = _appkey;
				mNonRewardedId = _nonrewardedId;
			}
			// Only id and key are checked here, so a missing non-rewarded id still lets init go
			// on.
			if (null == mAppId || mAppId.trim().equals("") || null == mAppKey
					|| mAppKey.trim().equals("")) {
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}

			Class<?> adssdk = Class.forName("com.tapjoy.TapjoyConnect");
			if (null == adssdk) {
				Log.e("JoyAdTapjoy", "TapJoy SDK not found!");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
			} else {
				if (null != mActivity) {
					// initAd returns true before this runnable executes; success is reported from
					// inside it, after the connect request.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TapjoyConnect.requestTapjoyConnect(mActivity,
									mAppId, mAppKey);
							mIfShow = true;
							JoyAdTapjoy.this.adResult(mLocalType,
									JoyAdRcdType.init, true);
						}
					});
				} else {
					Log.e("JoyAdTapjoy", "mActivity is null!");
					this.adResult(mLocalType, JoyAdRcdType.init, false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JoyAdTapjoy", "TapJoy init exception!");
			this.adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public void releaseAd() {
	}

	@Override
	public void showAd() {
		if (mIfShow) {
			// A new notifier is made per call, but mFirstShow lives in the adapter, not the
			// notifier.
			mTapjoyFullScreenAdNotifier = new FullScreenAdNotifier();
			TapjoyConnect.getTapjoyConnectInstance()
					.getFullScreenAdWithCurrencyID(mNonRewardedId,
							mTapjoyFullScreenAdNotifier);
			// Show is called right after the request without waiting for its response.
			TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
		}
	}

	@Override
	public void resumeAd(Activity act) {

	}

	@Override
	public JoyAdType getTypeId() {
		return this.mLocalType;
	}

	/*************************** TapjoyNotifier Functions *****************************/

	@Override
	public void getUpdatePoints(String arg0, int arg1) {
	}

	@Override
	public void getUpdatePointsFailed(String arg0) {

	}

	/**************************
	 * Full Screen Ad Notifier Class
	 ****************************************/

	private class FullScreenAdNotifier implements TapjoyFullScreenAdNotifier {

		@Override
		public void getFullScreenAdResponse() {
			Log.e(TAG, "full screen success");
			if (!mFirstShow) {
				// Only the first successful response triggers this extra show; later responses
				// just log.
				TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
				mFirstShow = true;
			}
		}

		@Override
		public void getFullScreenAdResponseFailed(int arg0) {
			Log.e(TAG, "full screen failed");
		}
	}
}
