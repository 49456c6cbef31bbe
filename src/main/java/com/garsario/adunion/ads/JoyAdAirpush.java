/*
 * Hooks the Airpush SDK in as a JoyAdAdapter. initAd checks three permissions and reads the app id
 * and API key from the application's manifest meta-data instead of the config map. It reports
 * success or failure through adResult and creates no SDK object. showAd shows a progress bar, then
 * on the UI thread creates one Airpush instance on first use and starts a smart wall ad.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.airpush.android.Airpush;
import com.garsario.adunion.mix.JoyAdCfgElement;

public class JoyAdAirpush extends JoyAdAdapter{

	private static final String TAG = "JoyAdAirpush";
	private final JoyAdType mLocalType = JoyAdType.airpush;
	private JoyAdCfgElement mCfg = null;
	private String _appId = null;
	private String _appKey = null;

	private Airpush	mAirpush;


	@Override
	public boolean initAd() {
		try{
			if(!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
					|| !mPermissions.contains("android.permission.READ_PHONE_STATE")){
				Log.e(TAG, "Airpush not support! \r\n" 
						+ "Did you forgot to add permissions for Airpush? \r\n"
						+"Required permissions :\r\n"
						+"android.permission.INTERNET\r\n" 
						+"android.permission.ACCESS_NETWORK_STATE\r\n"
						+"android.permission.READ_PHONE_STATE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// The values come from the manifest's meta-data. If either key is absent, bundle.get
			// returns null and toString throws, and the catch block reports a failed init.
			ApplicationInfo ai = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), 
					PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			_appId = bundle.get("com.airpush.android.APPID").toString();
			_appKey = bundle.get("com.airpush.android.APIKEY").toString();
			// Catches values that are present but blank or whitespace only.
			if((_appId == null || _appId.trim().equals("")) 
					|| (_appKey == null || _appKey.trim().equals("")) ){
				Log.e(TAG, "AppId or ApiKey not found in Manifest. Please add.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}else{
				if(Class.forName("com.airpush.android.Airpush") == null){
					Log.e(TAG, "Airpush sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				}else{
					if(null != mActivity){
						adResult(mLocalType, JoyAdRcdType.init, true);
					}else{
						Log.e(TAG, "Activity null!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, "Airpush init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		// Same convention as the other adapters: false only for missing permissions, with the init
		// outcome delivered through adResult.
		return true;
	}

	@Override
	public void resumeAd(Activity act) {
		
	}

	@Override
	public void releaseAd() {
		
	}

	@Override
	public void showAd() {
		showProgressBar(7);
		mActivity.runOnUiThread(new Runnable() {
				
			@Override
			public void run() {
				// Created on the first show and reused by later calls; it is built on the UI
				// thread with the current mActivity.
				if( mAirpush == null ) mAirpush = new Airpush(mActivity);
				mAirpush.startSmartWallAd();
			}
		});
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

}
