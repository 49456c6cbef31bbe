/*
 * Adapter that shows PlayHaven content, rotating through a comma-separated list of placements.
 * initAd checks the declared permissions and reads token, secret and placements from
 * JoyAdPriorityPref, or else from the config entry for this type. It then splits the placements,
 * enables showing and reports the outcome through adResult. showAd sets the PHConfig credentials
 * on every call and sends a content request for the next placement in turn. resumeAd registers the
 * PlayHaven session with the given activity, and releaseAd unregisters it from mActivity.
 */
package com.garsario.adunion.ads;

import android.Manifest.permission;
import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.common.PHSession;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import java.util.Arrays;
import java.util.StringTokenizer;

public class JoyAdPlayhaven extends JoyAdAdapter {
	/**
	 * Key for the config lookup and for every adResult report.
	 */
	private final JoyAdType mLocalType = JoyAdType.playhaven;
	private JoyAdCfgElement mCfg = null;
	/**
	 * Set only after a successful init and checked by showAd, so showAd does nothing before then.
	 */
	private boolean mIfShow = false;
	private String mPlaceMent = null;
	private String mToken = null;
	private String mSecret = null;
	private String mAllPlace = null;
	/**
	 * Rotation index into placeList; it is kept across showAd calls.
	 */
	private int mCycleParam = 0;
	private String[] placeList;
	private static final String TAG = "JoyAdPlayhaven";

	@Override
	public boolean initAd() {
		try {
			// Missing any of the four permissions is the only case where initAd returns false; the
			// other failures report through adResult and still return true.
			if (!mPermissions.contains(permission.INTERNET)
					|| !mPermissions.contains(permission.ACCESS_NETWORK_STATE)
					|| !mPermissions.contains(permission.READ_PHONE_STATE)
					|| !mPermissions.contains(permission.WRITE_EXTERNAL_STORAGE)) {
				Log.e("JoyAdPlayhaven",
						"PlayHaven not support! \r\nDid you forgot to add permissions for PlayHaven? \r\nRequired permissions :\r\n"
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

			String _token = JoyAdPriorityPref.getId("playhaven_token");
			String _secret = JoyAdPriorityPref.getId("playhaven_secret");
			String _placement = JoyAdPriorityPref.getId("playhaven_placement");
			// The prefs are used only if all three are non-empty; otherwise all three come from
			// the config entry, so values from the two sources never mix.
			if (null == _token || _token.equals("") || null == _secret
					|| _secret.equals("") || null == _placement
					|| _placement.equals("")) {

				if (mConfigs.containsKey(mLocalType)) {
					mCfg = mConfigs.get(mLocalType);
					mAllPlace = mCfg.getPlacement();
					mToken = mCfg.getAppToken();
					mSecret = mCfg.getAppSecret();

				} else {
					Log.e("JoyAdPlayhaven",
							"Id not found. Please add in web or default.properties.\r\n");
					// No return here, so the fields stay null and the check below reports a failed
					// init again.
					this.adResult(mLocalType, JoyAdRcdType.init, false);
				}
			} else {
				mToken = _token;
				mSecret = _secret;
				mAllPlace = _placement;
			}
			// Because of trim, whitespace-only values count as missing here, though the check
			// above fell back only on exact empty strings.
			if (null == mToken || mToken.trim().equals("") || null == mSecret
					|| mSecret.trim().equals("") || null == mAllPlace
					|| mAllPlace.trim().equals("")) {
				this.adResult(mLocalType, JoyAdRcdType.init, false);
				return true;
			}

			Class<?> adssdk = Class
					.forName("com.playhaven.src.publishersdk.content.PHPublisherContentRequest");
			if (null == adssdk) {
				Log.e("JoyAdPlayhaven", "PlayHaven sdk not found!");
				this.adResult(mLocalType, JoyAdRcdType.init, false);
			} else {
				if (null != mActivity) {
					// The placement list is built once here, before mIfShow allows showAd to read
					// it.
					getPlaceList();
					mIfShow = true;
					this.adResult(mLocalType, JoyAdRcdType.init, true);
				} else {
					Log.e("JoyAdPlayhaven", "Activity null!");
					this.adResult(mLocalType, JoyAdRcdType.init, false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("JoyAdPlayhaven", "PlayHaven init exception!");
			this.adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public void releaseAd() {
		if (null != mActivity) {
			PHSession.unregister(mActivity);
		}
	}

	@Override
	public void showAd() {
		if (mIfShow) {
			this.showProgressBar();
			// A single placement is sent as its trimmed token.
			if(1 == placeList.length){
				mPlaceMent = placeList[0];
			} else {
				getPlaceMent();
			}
			// PHConfig fields are set just before each request is built.
			PHConfig.token = mToken;
			PHConfig.secret = mSecret;
			PHPublisherContentRequest request = new PHPublisherContentRequest(
					mActivity, mPlaceMent);
			request.send();
		}
	}

	@Override
	public void resumeAd(Activity act) {
		PHSession.register(act);
	}

	@Override
	public JoyAdType getTypeId() {
		return this.mLocalType;
	}
	
	public void getPlaceList() {
		// A blank token between commas is dropped; for "a, ,b" the array is {"a", "b"}.
		StringTokenizer stringTokenizer = new StringTokenizer(mAllPlace, ",");
		// The array is sized for every token, blank ones included, and copyOf then cuts it to the
		// i entries actually kept.
		placeList = new String[stringTokenizer.countTokens()];
		int i = 0;
		while(stringTokenizer.hasMoreTokens()){
			String pl = stringTokenizer.nextToken().trim();
			if(null != pl && !pl.equals("")){
				placeList[i] = pl;
				i++;
			}
		}
		placeList = Arrays.copyOf(placeList, i);
	}
	
	public void getPlaceMent() {
		// The index wraps before use, so {"a","b","c"} yields a, b, c, a, b on successive calls.
		if(mCycleParam == placeList.length) {
		     mCycleParam = 0;
		}
		mPlaceMent = placeList[mCycleParam];
		mCycleParam++;
		Log.e(TAG, mPlaceMent);
	}
}
