/*
 * Wraps a Google AdMob interstitial as a JoyAdAdapter. initAd checks permissions, picks an app id
 * and creates the InterstitialAd on the UI thread, reporting the outcome through adResult. showAd
 * attaches a listener and starts a load, and the ad is shown from onReceiveAd once it arrives. A
 * failed load hands off to a JoyAdChartboost that is created on the first failure and reused after
 * that. showAd dereferences interstitial, so it needs initAd's UI-thread runnable to have run
 * first.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdAdmob extends JoyAdAdapter{

	private static final String TAG = "JoyAdAdmob";
	/**
	 * Fixed provider key used for the mConfigs lookup, for every adResult report and by getTypeId.
	 */
	private final JoyAdType mLocalType = JoyAdType.admob;
	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;

	private InterstitialAd interstitial  = null;
	private AdRequest adRequest = null; 
	private boolean mHaveShow = false;
	/**
	 * Fallback provider, null until the first failed AdMob load; mFirstTime records that it has
	 * been created.
	 */
	private JoyAdChartboost mChartboost = null;
	private boolean mFirstTime = false;

	@Override
	public boolean initAd() {
		try{
			if(!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")){
				Log.e(TAG, "Admob not support! \r\n" 
						+ "Did you forgot to add permissions for Admob? \r\n"
						+"Required permissions :\r\n"
						+"android.permission.INTERNET\r\n" 
						+"android.permission.ACCESS_NETWORK_STATE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			// An id stored through JoyAdPriorityPref wins over the config element, and an empty
			// stored id counts as absent.
			String _appId = JoyAdPriorityPref.getId("admob_id");
			if(null != _appId && !_appId.equals("")){
				mAppId = _appId;
			}else if(mConfigs.containsKey(mLocalType)){
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();
			}else{
				Log.e(TAG, "AppId not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}
			if(mAppId == null || mAppId.trim().equals("")){
				adResult(mLocalType, JoyAdRcdType.init, false);
			}else{
				// Class.forName throws ClassNotFoundException instead of returning null when the
				// SDK is absent, so a missing SDK is reported by the catch block.
				if(Class.forName("com.google.ads.InterstitialAd") == null){
					Log.e(TAG, "Admob SDK not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				}else{
					// the interstitial is created on the UI thread
					if(null != mActivity){
						// Success is reported from inside the runnable, so it arrives only after
						// the UI thread has created the interstitial.
						mActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								interstitial = new InterstitialAd(mActivity, mAppId);
								adResult(mLocalType, JoyAdRcdType.init, true);
							}
						});
					}else{
						Log.e(TAG, "mActivity is null!");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, "Admob init exception!");
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		return true;
	}

	@Override
	public void releaseAd() {
		
	}

	@Override
	public void showAd() {
        // A new listener replaces the old one on each call; it reads this adapter's fields when
        // the SDK calls back.
        interstitial.setAdListener(
                new AdListener() {
                    public void onReceiveAd(Ad ad) {
                        Log.e(TAG, "onReceiveAd");
                        // Display waits for this callback, so showAd itself only starts a load.
                        interstitial.show();
                    }


                    public void onPresentScreen(Ad ad) {
                        Log.e(TAG, "onPresentScreen");

                    }

                    public void onLeaveApplication(Ad ad) {
                        Log.e(TAG, "onLeaveApplication");
                    }
                    @Override
                    public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
                        Log.e(TAG, "onFailedToReceiveAd");
                        // fall back to Chartboost when no Admob ad is available
                        if(!mFirstTime)
                        {
                        	Log.e(TAG, "init other c");
                        	mChartboost = new JoyAdChartboost();
                        	mChartboost.initOtherAds();
                        	mFirstTime = true;
                        }
                        Log.e(TAG, "show other c");
                        mChartboost.showOtherAds();
                    }

                    @Override
                    public void onDismissScreen(Ad arg0) {
                        Log.e(TAG, "onDismissScreen");

                    }
                }
        );

        // Each showAd sends a fresh AdRequest.
        adRequest=new AdRequest();

       interstitial.loadAd(adRequest);

}
	
	@Override
	public void resumeAd(Activity act) {
		
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

}
