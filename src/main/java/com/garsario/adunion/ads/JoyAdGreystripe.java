/*
 * Wires the Greystripe full-screen ad SDK into the adapter contract. initAd checks permissions and
 * gets the app id from JoyAdPriorityPref, or from the greystripe JoyAdCfgElement if the preference
 * is empty. It then creates the ad on the UI thread and starts a first fetch. showAd displays the
 * ad when it is ready and otherwise arranges for it to appear later. mNeedShow is the state that
 * showAd shares with the MyFullscreenListener callbacks. releaseAd and resumeAd do nothing.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.greystripe.sdk.GSAd;
import com.greystripe.sdk.GSAdErrorCode;
import com.greystripe.sdk.GSAdListener;
import com.greystripe.sdk.GSFullscreenAd;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdGreystripe extends JoyAdAdapter {
	private static final String TAG = "JoyAdGreystripe";
	private final JoyAdType mLocalType = JoyAdType.greystripe;
	private JoyAdCfgElement mCfg= null;
	private String mAppId = null;
	private GSFullscreenAd myFullscreenAd = null;
	private MyFullscreenListener myFullscreenAdListener = null;
	private String errorString = null;
	private boolean mNeedShow = false;
	@Override
	public boolean initAd() {
		do{
			try {
				if(!mPermissions.contains("android.permission.INTERNET") || 
					!mPermissions.contains("android.permission.READ_PHONE_STATE") ||
					!mPermissions.contains("android.permission.ACCESS_NETWORK_STATE"))
				{
					Log.e("JoyAdGreystripe", "Greystripe not support! \r\nDid you forgot to add permissions for Greystripe? \r\n" +
							"Required permissions :\r\n" +
							"android.permission.INTERNET\r\n" +
							"android.permission.READ_PHONE_STATE\r\n" +
							"android.permission.ACCESS_NETWORK_STATE\r\n" );
					adResult(mLocalType, JoyAdRcdType.init, false); 
					return false;
				}
				String _appId = JoyAdPriorityPref.getId("greystripe_appid");
				// A null or empty preference id falls back to the config entry. If there is no
				// entry, mAppId keeps whatever value it already had.
				if(_appId==null || _appId.equals(""))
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
					mAppId =  _appId;
				}
				
				// Whitespace-only ids are rejected here, after trimming.
				if(mAppId == null || mAppId.trim().equals(""))
				{
					Log.e(TAG, "AppId or ZoneId is null. Please check it.\r\n");
					adResult(mLocalType, JoyAdRcdType.init, false);
					break;
				}
				if(Class.forName("com.greystripe.sdk.GSFullscreenAd") == null) 
				{
					Log.e(TAG, "Greystripe sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}
				
				if(mActivity != null) {
					// The ad object is created on the UI thread. It may not exist yet when initAd
					// returns, so showAd can see a null myFullscreenAd and waits for its fetch.
					mActivity.runOnUiThread(new Runnable() {
						
						public void run() {
							myFullscreenAd = new GSFullscreenAd(mActivity, mAppId);
							myFullscreenAdListener = new MyFullscreenListener();
							myFullscreenAd.addListener(myFullscreenAdListener);
							myFullscreenAd.fetch();
						}
					});
					// Success here only means that creating the ad and the first fetch were
					// scheduled on the UI thread.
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
		Log.e(TAG, "start show");	
		
		// If no ad is ready yet, it fetches again and sets mNeedShow. onFetchedAd then calls
		// showAd again, which displays the ad and clears the flag. Before the UI runnable has
		// created the ad, only mNeedShow is set, so its first fetch shows it.
		if(myFullscreenAd == null) {
			mNeedShow = true;
		}
		else if(myFullscreenAd.isAdReady()) {
			Log.e(TAG, "real show");
			myFullscreenAd.display();
			mNeedShow = false;
		}
		else {
			Log.e(TAG, "fetch again");
			myFullscreenAd.fetch();
			mNeedShow = true;
		}	
	}

	@Override
	public void resumeAd(Activity act) {
		
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}
	
	/**
	 * Receives fetch and display events from the full-screen ad. Only onFailedToFetchAd and
	 * onFetchedAd affect adapter state; the other callbacks just log.
	 */
	private class MyFullscreenListener implements GSAdListener {
		@Override
		public void onFailedToFetchAd(GSAd arg0, GSAdErrorCode errorCode) {
			// Only the latest error text is kept. mNeedShow is left unchanged, so a pending show
			// still happens on a later successful fetch.
			errorString = errorCode.toString();
			Log.e(TAG, errorString);		
		}

		@Override
		public void onAdClickthrough(GSAd arg0) {
			Log.e(TAG, "onAdClickthrough");
		}

		@Override
		public void onAdDismissal(GSAd arg0) {
			Log.e(TAG, "onAdDismissal");
		}

		@Override
		public void onFetchedAd(GSAd arg0) {
			Log.e(TAG, "onFetchedAd");
			// When mNeedShow is false, a fetched ad waits for the next showAd call, which finds it
			// ready and displays it at once.
			if(mNeedShow)
				showAd();
		}
	}
}
