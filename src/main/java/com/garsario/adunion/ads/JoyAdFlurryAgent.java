/*
 * Wires the Flurry SDK into the ad-union adapter contract. initAd checks manifest permissions,
 * works out the app id and ad space, and reports the outcome through the inherited adResult.
 * showAd then starts a Flurry session and requests a full-screen ad into a newly added layout, and
 * releaseAd ends that session. Ids come from JoyAdPriorityPref first and from the flurryagent
 * JoyAdCfgElement in mConfigs otherwise. initAd must run before showAd, because showAd reads the
 * mAppId and mAdSpace that initAd sets.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAgent;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdFlurryAgent extends JoyAdAdapter{
	private static final String TAG = "JoyAdFlurryAgent";
	private FlurryAgent mFlurryAgent;
	private final JoyAdType mLocalType = JoyAdType.flurryagent;
	private JoyAdCfgElement mCfg = null;
	private boolean mIsIniting = false;
	private boolean ifShow = false;
	private String mAppId = null;
	private String mAdSpace = null;
	private RelativeLayout mLayout = null;
	@Override
	public boolean initAd() {
		do
		{
			try {
				mIsIniting = true;
				if(!mPermissions.contains("android.permission.INTERNET") || 
					!mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") ||
					!mPermissions.contains("android.permission.READ_PHONE_STATE") ||
					!mPermissions.contains("android.permission.ACCESS_NETWORK_STATE"))
				{
					Log.e(TAG, "FlurryAgent not support! \r\nDid you forgot to add permissions for FlurryAgent? \r\n" +
							"Required permissions :\r\n" +
							"android.permission.INTERNET\r\n" +
							"android.permission.READ_PHONE_STATE\r\n");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					return false;
				}
				
				String _appId = JoyAdPriorityPref.getId("flurryagent_appid");
				String _adspace   = JoyAdPriorityPref.getId("flurryagent_adspace");
				// The preference ids are used only if both are non-empty. If either one is null or
				// empty, both are read from the config entry instead.
				if(_appId == null || _appId.equals("") || _adspace == null || _adspace.equals(""))
				{
					if (mConfigs.containsKey(mLocalType)) {
						mCfg = mConfigs.get(mLocalType);
						mAppId = mCfg.getAppId();
						mAdSpace =  mCfg.getAdspace();
					}
					else {
						Log.e(TAG, "Id not found. Please add in web or default.properties.\r\n");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}		
				}
				else {
					mAppId = _appId;
					mAdSpace = _adspace;
				}
				
				// The trim check also rejects whitespace-only ids, which the plain equals("") test
				// on the preference values lets through.
				if(mAppId == null || mAppId.trim().equals("") || mAdSpace == null ||mAdSpace.trim().equals(""))
				{
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}
				if(Class.forName("com.flurry.android.FlurryAgent") == null)
				{
					Log.e(TAG, "FlurryAgent sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}
				// Success is reported only when an activity is present, because showAd posts its
				// work to this activity and hands it to every Flurry call.
				if(mActivity != null) {
					adResult(mLocalType, JoyAdRcdType.init, true);
				}
				else {
					Log.e(TAG, "Activity null!");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}	
			} 
			catch (Exception e) {
				Log.e(TAG, "JoyAdFlurryAgentinit exception!");
				adResult(mLocalType, JoyAdRcdType.init, false); 
			}
		}
		while(false);
		
		return true;	

	}

	@Override
	public void releaseAd() {
		// ifShow is set once showAd has started a session, which is ended here.
		if(ifShow)
			FlurryAgent.onEndSession(mActivity);
	}

	@Override
	public void showAd() {
		showProgressBar();
		
		// The session, ad setup and view changes all run on the UI thread, so showAd returns
		// before any ad is requested.
		mActivity.runOnUiThread(new Runnable() {
			
			public void run() {
				// The session is opened before initializeAds and getAd are called.
				FlurryAgent.onStartSession(mActivity, mAppId);
				ifShow = true;
				FlurryAgent.initializeAds(mActivity);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				        RelativeLayout.LayoutParams.FILL_PARENT,
				        RelativeLayout.LayoutParams.FILL_PARENT);
				RelativeLayout layout = new RelativeLayout(mActivity);
				layout.setLayoutParams(params);
				// Each call replaces the previous call's full-screen RelativeLayout in the content.
				if(mLayout != null)
					((ViewGroup) mLayout.getParent()).removeView(mLayout);
				mLayout = layout;
				mActivity.addContentView(layout, params);
				// The ad is requested into the layout that was just added to the content, with
				// full-screen size and the ad space resolved in initAd.
				FlurryAgent.getAd(mActivity, mAdSpace, layout, FlurryAdSize.FULLSCREEN, 1000L);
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
