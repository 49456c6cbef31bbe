/*
 * Connects the Chartboost SDK as a JoyAdAdapter. initAd checks permissions and takes the app id
 * and signature as a pair, either both from JoyAdPriorityPref or both from the config element. On
 * the UI thread it then configures the shared ChartBoost instance, installs it and pre-caches an
 * interstitial. initOtherAds repeats that setup without adResult reports or the early return and
 * is used by JoyAdAdmob as a fallback; showOtherAds mirrors showAd. showAd, showOtherAds,
 * releaseAd and resumeAd do nothing until the setup runnable has set mChartBoost.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdChartboost extends JoyAdAdapter{

	private static final String TAG = "JoyAdChartboost";
	private final JoyAdType mLocalType = JoyAdType.chartboost;
	private ChartBoost mChartBoost = null;
	private JoyAdChartboostDelegate mDelegate = null;
	private boolean mIsIniting = false;

	private JoyAdCfgElement mCfg = null;
	private String mAppId = null;
	private String mAppSignatures = null;

	
	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}

	@Override
	public boolean initAd() {
		try{
			mIsIniting = true;
			if(!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")){
				Log.e(TAG, "Chartboost not support! \r\n" 
						+ "Did you forgot to add permissions for Chartboost? \r\n"
						+"Required permissions :\r\n"
						+"android.permission.INTERNET\r\n" 
						+"android.permission.WRITE_EXTERNAL_STORAGE\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
				return false;
			}

			String _appId = JoyAdPriorityPref.getId("chartboost_appid");
			String _appSignatures = JoyAdPriorityPref.getId("chartboost_appsignatures");
			// Stored values are used only when both are non-empty. Example: a stored id with an
			// empty stored signature takes both values from the config element, so a stored id is
			// never paired with a config signature.
			if((null != _appId && !_appId.equals("")) && (null != _appSignatures && !_appSignatures.equals(""))){
				mAppId = _appId;
				mAppSignatures = _appSignatures;
			}else if(mConfigs.containsKey(mLocalType)){
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();
				mAppSignatures = mCfg.getAppSignature();
			}else{
				Log.e(TAG, "Id not found. Please add in web or default.properties.\r\n");
				adResult(mLocalType, JoyAdRcdType.init, false);
			}
			// Rejects values that are null, empty or whitespace only, whichever source supplied
			// them.
			if(mAppId == null || mAppId.trim().equals("")
				|| mAppSignatures == null || mAppSignatures.trim().equals("")){
					Log.e(TAG, "App id or app key empty!\r\nDid you forgot to config appid ?\r\n");
					adResult(mLocalType, JoyAdRcdType.init, false);
			}else{
				// A missing SDK class makes Class.forName throw, so that case ends in the catch
				// block, not in this branch.
				if(Class.forName("com.chartboost.sdk.ChartBoost") == null){
					Log.e(TAG, "Chartboost sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false);
				}else{
					if(null != mActivity){
						mActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// The instance is fetched with the current activity, and it stays
								// null if setup never reaches this runnable.
								mChartBoost = ChartBoost.getSharedChartBoost(mActivity);
								if(null != mChartBoost){
									mChartBoost.setAppId(mAppId);
									mChartBoost.setAppSignature(mAppSignatures);
									mDelegate = new JoyAdChartboostDelegate();
									mChartBoost.setDelegate(mDelegate);
									// Installing before caching lets the first showAd find an
									// interstitial already requested.
									mChartBoost.install();
									mChartBoost.cacheInterstitial();
									adResult(mLocalType, JoyAdRcdType.init, true);
								}else{
									Log.e(TAG, "Create chartboost instance failed!");
									adResult(mLocalType, JoyAdRcdType.init, false);
								}
							}
						});
					}else{
						Log.e(TAG, "Activity null !");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}
				}
			}
		}catch(Exception e){
			Log.e(TAG, "JoyAdChartboost init exception!");
			e.printStackTrace();
			adResult(mLocalType, JoyAdRcdType.init, false);
		}
		// True whenever the permissions are present; the init outcome comes only through adResult.
		return true;
	}

	@Override
	public void resumeAd(Activity act) {
		// Calls getSharedChartBoost with the resumed activity, only after init has set
		// mChartBoost; the returned instance is not stored.
		if(mChartBoost != null){
			ChartBoost.getSharedChartBoost(act);
		}
	}

	@Override
	public void releaseAd() {
		if(mChartBoost != null){
			mChartBoost.clearCache();
		}
	}

	@Override
	public void showAd() {
		if(mChartBoost != null){
			showProgressBar();
			// Requests another cache before showing, so the next call also has an interstitial
			// queued.
			mChartBoost.cacheInterstitial();
			mChartBoost.showInterstitial();
		}
	}

	/**
	 * Passes each callback to the SDK's default behaviour, except the interstitial request and
	 * display checks, which always answer true.
	 */
	private class JoyAdChartboostDelegate extends ChartBoostDelegate{
		@Override
		public void didClickInterstitial(View interstitialView) {
			super.didClickInterstitial(interstitialView);
		}

		@Override
		public void didClickMoreApps(View moreAppsView) {
			super.didClickMoreApps(moreAppsView);
		}

		@Override
		public void didCloseInterstitial(View interstitialView) {
			super.didCloseInterstitial(interstitialView);
		}

		@Override
		public void didCloseMoreApps(View moreAppsView) {
			super.didCloseMoreApps(moreAppsView);
		}

		@Override
		public void didDismissInterstitial(View interstitialView) {
			super.didDismissInterstitial(interstitialView);
		}

		@Override
		public void didDismissMoreApps(View moreAppsView) {
			super.didDismissMoreApps(moreAppsView);
		}

		@Override
		public void didFailToLoadInterstitial() {
			super.didFailToLoadInterstitial();
		}

		@Override
		public void didFailToLoadMoreApps() {
			super.didFailToLoadMoreApps();
		}

		@Override
		public boolean shouldDisplayInterstitial(View interstitialView) {
			super.shouldDisplayInterstitial(interstitialView);
			// Ignores the superclass answer, so every loaded interstitial may be displayed.
			return true;
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return super.shouldDisplayLoadingViewForMoreApps();
		}

		@Override
		public boolean shouldDisplayMoreApps(View moreAppsView) {
			return super.shouldDisplayMoreApps(moreAppsView);
		}

		@Override
		public boolean shouldRequestInterstitial() {
			super.shouldRequestInterstitial();
			// Ignores the superclass answer, so interstitial requests always go ahead.
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return super.shouldRequestMoreApps();
		}
		


	}
	
	/**
	 * Same credential and setup path as initAd, but problems are only logged: nothing goes to
	 * adResult and nothing is returned. The caller cannot learn whether setup succeeded except
	 * through mChartBoost later being non-null.
	 */
	public void initOtherAds()
	{
		try{
			mIsIniting = true;
			// Unlike initAd, a missing permission does not stop setup; execution continues to the
			// id lookup.
			if(!mPermissions.contains("android.permission.INTERNET")
					|| !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")){
				Log.e(TAG, "Chartboost not support! \r\n" 
						+ "Did you forgot to add permissions for Chartboost? \r\n"
						+"Required permissions :\r\n"
						+"android.permission.INTERNET\r\n" 
						+"android.permission.WRITE_EXTERNAL_STORAGE\r\n");
			}

			String _appId = JoyAdPriorityPref.getId("chartboost_appid");
			String _appSignatures = JoyAdPriorityPref.getId("chartboost_appsignatures");
			if((null != _appId && !_appId.equals("")) && (null != _appSignatures && !_appSignatures.equals(""))){
				mAppId = _appId;
				mAppSignatures = _appSignatures;
			}else if(mConfigs.containsKey(mLocalType)){
				mCfg = mConfigs.get(mLocalType);
				mAppId = mCfg.getAppId();
				mAppSignatures = mCfg.getAppSignature();
			}else{
				Log.e(TAG, "Id not found. Please add in web or default.properties.\r\n");
			}
			if(mAppId == null || mAppId.trim().equals("")
				|| mAppSignatures == null || mAppSignatures.trim().equals("")){
					Log.e(TAG, "App id or app key empty!\r\nDid you forgot to config appid ?\r\n");
			}else{
				if(Class.forName("com.chartboost.sdk.ChartBoost") == null){
					Log.e(TAG, "Chartboost sdk not found!");
				}else{
					if(null != mActivity){
						// mChartBoost is assigned only when this runnable runs, so showOtherAds
						// called right after this method on a non-UI thread may find it still
						// null.
						mActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mChartBoost = ChartBoost.getSharedChartBoost(mActivity);
								if(null != mChartBoost){
									mChartBoost.setAppId(mAppId);
									mChartBoost.setAppSignature(mAppSignatures);
									mDelegate = new JoyAdChartboostDelegate();
									mChartBoost.setDelegate(mDelegate);
									mChartBoost.install();
									mChartBoost.cacheInterstitial();
								}else{
									Log.e(TAG, "Create chartboost instance failed!");
								}
							}
						});
					}else{
						Log.e(TAG, "Activity null !");
					}
				}
			}
		}catch(Exception e){
			Log.e(TAG, "JoyAdChartboost init exception!");
			e.printStackTrace();
		}
	}
	
	/**
	 * JoyAdAdmob calls this on each failed AdMob load; it shows nothing while mChartBoost is null.
	 */
	public void showOtherAds(){
		if(mChartBoost != null){
			showProgressBar();
			mChartBoost.cacheInterstitial();
			mChartBoost.showInterstitial();
		}
	}
}
