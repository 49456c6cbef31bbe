/*
 * Wraps the Domob interstitial SDK as a JoyAdAdapter. initAd checks six permissions and resolves
 * an app id, from JoyAdPriorityPref first and the config element second. On the UI thread it then
 * builds the interstitial, attaches a listener, starts the first load and reports success.
 * mHasTask carries a pending show from showAd to the listener: showAd sets it when no ad is ready,
 * and onInterstitialAdReady shows the ad and clears it. After a dismissal the listener loads the
 * next ad, so later calls can usually show at once.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdDomob extends JoyAdAdapter{
	
	private static final String TAG = "JoyAdDomob";
	private final JoyAdType mLocalType = JoyAdType.domob;
	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;

	private DomobInterstitialAd mInterstitialAd = null;
	/**
	 * Written by showAd and read by the ready callback; both run on the UI thread, so no locking
	 * is used.
	 */
	private boolean mHasTask = false;
	@Override
	public boolean initAd() {
		try{
			if(!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
					|| !mPermissions.contains("android.permission.GET_TASKS")
					|| !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")
					|| !mPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")
					|| !mPermissions.contains("android.permission.ACCESS_WIFI_STATE")){
				Log.e(TAG, "AdColony not support! \r\n" 
						+ "Did you forgot to add permissions for Domob? \r\n"
						+"Required permissions :\r\n"
						+"android.permission.INTERNET\r\n" 
						+"android.permission.ACCESS_NETWORK_STATE\r\n"
						+"android.permission.GET_TASKS\r\n"
						+"android.permission.WRITE_EXTERNAL_STORAGE\r\n"
						+"android.permission.ACCESS_COARSE_LOCATION\r\n"
						+"android.permission.ACCESS_WIFI_STATE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			String _appId = JoyAdPriorityPref.getId("domob_appid");
			// An empty stored id counts as absent and falls through to the config element.
			if(null != _appId && !_appId.equals("")){
				mAppId = _appId;
			}else if(mConfigs.containsKey(mLocalType)){
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();
			}else{
				Log.e(TAG, "AppId " + " not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}
			// Rejects null, empty or whitespace-only ids, including one left over from an earlier
			// call.
			if(mAppId == null || mAppId.trim().equals("")) {
				Log.e(TAG, "AppId is null. Please check it.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}else{
				if(Class.forName("cn.domob.android.ads.DomobInterstitialAd") == null){
					Log.e(TAG, "Domob sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				}else{
					if(null != mActivity){
						mActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mInterstitialAd = new DomobInterstitialAd(mActivity, mAppId, "300x250");
								mInterstitialAd.setInterstitialAdListener(new DomobInterstitialAdListener() {

									@Override
									public void onInterstitialAdReady() {
										Log.i("DomobSDKDemo", "onAdReady");
										// show an ad that was requested before it was ready
										if(mHasTask){
											mInterstitialAd.showInterstitialAd(mActivity);
											// Cleared so that later ready events, such as the
											// reload after a dismissal, do not show an ad that
											// nobody asked for.
											mHasTask = false;
										}
									}

									@Override
									public void onLandingPageOpen() {
										Log.i("DomobSDKDemo", "onLandingPageOpen");
									}

									@Override
									public void onLandingPageClose() {
										Log.i("DomobSDKDemo", "onLandingPageClose");
									}

									@Override
									public void onInterstitialAdPresent() {
										Log.i("DomobSDKDemo", "onInterstitialAdPresent");
									}

									@Override
									public void onInterstitialAdDismiss() {
										// Starts the next load right away, so a later showAd can
										// find a ready ad.
										mInterstitialAd.loadInterstitialAd();
										Log.i("DomobSDKDemo", "onInterstitialAdDismiss");
									}

									@Override
									public void onInterstitialAdFailed(
											DomobAdManager.ErrorCode arg0) {
										Log.i("DomobSDKDemo", "onInterstitialAdFailed");
									}

									@Override
									public void onInterstitialAdLeaveApplication() {
										Log.i("DomobSDKDemo", "onInterstitialAdLeaveApplication");
									}
									
								});
								// The first load starts during init, so an ad may already be ready
								// when showAd is first called.
								mInterstitialAd.loadInterstitialAd();
								adResult(mLocalType, JoyAdRcdType.init, true);
							}
						});
						
					}else{
						Log.e(TAG, "Activity null!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, "Demob init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		
		// False only for missing permissions; every other outcome is reported through adResult.
		return true;
	}

	@Override
	public void releaseAd() {
	}

	@Override
	public void showAd() {
		// Uses mInterstitialAd, which exists only after initAd's UI-thread runnable has run;
		// before that this runnable throws a NullPointerException.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mInterstitialAd.loadInterstitialAd();
				if(mInterstitialAd.isInterstitialAdReady()){
					mInterstitialAd.showInterstitialAd(mActivity);
				}else{
					Log.i("DomobSDKDemo", "Interstitial Ad is not ready");
					// Defers the show to onInterstitialAdReady, which displays the ad once this
					// load completes.
					mHasTask = true;
					mInterstitialAd.loadInterstitialAd();
				}
			}
		});
		
	}

	@Override
	public void resumeAd(Activity act) {
		
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

}
