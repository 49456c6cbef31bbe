/*
 * Wires the InMobi interstitial SDK into the adapter contract. initAd checks the INTERNET
 * permission and gets the app id from JoyAdPriorityPref, or from the inmobi JoyAdCfgElement when
 * the preference is empty. On the UI thread it then builds the request and the interstitial, with
 * mIMAdInListener attached. showAd only starts a load. The listener shows the interstitial in
 * onAdRequestLoaded once its state is READY. releaseAd and resumeAd do nothing.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdInmobi extends JoyAdAdapter{
	private static final String TAG = "JoyAdInmobi";
	private final JoyAdType mLocalType = JoyAdType.inmobi;
	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;
	private IMAdInterstitial mIMAdInterstitial;
	private IMAdRequest mAdRequest;
	@Override
	public boolean initAd() {
		do{
			try {
				if(!mPermissions.contains("android.permission.INTERNET"))
				{
					Log.e("JoyAdInmobi", "Inmobi not support! \r\nDid you forgot to add permissions for Inmobi? \r\n" +
							"Required permissions :\r\n" +
							"android.permission.INTERNET\r\n");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					return false;
				}
				String _appId = JoyAdPriorityPref.getId("inmobi_appid");
				if(_appId == null || _appId.equals(""))
				{
					if (mConfigs.containsKey(mLocalType)) {
						mCfg = mConfigs.get(mLocalType);
						mAppId = mCfg.getAppId();
					}
					else {
						Log.e(TAG, "AppId not found. Please add in web or default.properties.\r\n");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}		
				}
				else {
					mAppId = _appId;
				}
				
				// Whitespace-only ids fail here, even though they passed the equals("") test on
				// the preference.
				if(mAppId == null || mAppId.trim().equals(""))
				{
					Log.e(TAG, "AppId or ZoneId is null. Please check it.\r\n");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}
				if(Class.forName("com.inmobi.androidsdk.IMAdInterstitial") == null) 
				{
					Log.e(TAG, "Inmobi sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}
				if(mActivity != null) {
					// mAdRequest and mIMAdInterstitial are assigned only when this runnable runs,
					// so they stay null for a while after init success has been reported.
					mActivity.runOnUiThread(new Runnable() {
						
						public void run() {
							//Creates a container for Interstitial ads
							mAdRequest = new IMAdRequest();
							mAdRequest.setTestMode(false);
							mIMAdInterstitial = new IMAdInterstitial(mActivity, mAppId);
							mIMAdInterstitial.setIMAdInterstitialListener(mIMAdInListener);
						}
					});
					adResult(mLocalType, JoyAdRcdType.init, true);
				}
				else {
					Log.e(TAG, "Activity null!");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}		
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "Mojiva init exception!");
				adResult(mLocalType, JoyAdRcdType.init, false); 
			}		
		} while(false);
		
			
		return true;
	}

	@Override
	public void releaseAd() {
		
	}

	@Override
	public void showAd() {		
		// Nothing happens until the interstitial exists. Each call requests a new ad with the same
		// request object, and the ad is displayed from the listener rather than here.
		if(mIMAdInterstitial != null)
			mIMAdInterstitial.loadNewAd(mAdRequest);
		
	}

	@Override
	public void resumeAd(Activity act) {
		
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	/**
	 * Created along with the adapter and given to the interstitial inside initAd's runnable. Only
	 * onAdRequestLoaded acts; the other callbacks just log.
	 */
	private IMAdInterstitialListener mIMAdInListener = new IMAdInterstitialListener() {
		@Override
		public void onShowAdScreen(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onShowAdScreen");			
		}
		
		@Override
		public void onDismissAdScreen(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onDismissAdScreen");			
		}
		
		@Override
		public void onAdRequestFailed(IMAdInterstitial adInterstitial,
				IMAdRequest.ErrorCode errorCode) {
			// A failed request is only logged. No new load starts until showAd is called again.
			Log.e(TAG, "onAdRequestFailed");			
		}
		
		@Override
		public void onAdRequestLoaded(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onAdRequestLoaded");
			// The READY check keeps show from being called when the interstitial is in any other
			// state as the load callback arrives.
			if(mIMAdInterstitial.getState() == IMAdInterstitial.State.READY)
			{
				mIMAdInterstitial.show();
			}
		}
		
		@Override
		public void onLeaveApplication(IMAdInterstitial adInterstitial) {
			Log.e(TAG, "onLeaveApplication");				
		}
	};
}
