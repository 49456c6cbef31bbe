/*
 * Wires the Jumptap interstitial SDK into the adapter contract. initAd checks four permissions and
 * needs three ids: publisher, spot and site. All three come from JoyAdPriorityPref, or all three
 * from the jumptap JoyAdCfgElement if any preference id is empty. On the UI thread it then builds
 * widget settings and a JtAdInterstitial, attaches mJtAdViewListener, and requests the first ad.
 * showAd pops the interstitial up and refreshes it first when mStopRequest is set. mStopRequest is
 * the state shared between showAd and the listener callbacks.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.jumptap.adtag.JtAdInterstitial;
import com.jumptap.adtag.JtAdView;
import com.jumptap.adtag.JtAdViewListener;
import com.jumptap.adtag.JtAdWidgetSettings;
import com.jumptap.adtag.JtAdWidgetSettingsFactory;
import com.jumptap.adtag.utils.JtException;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdJumptap extends JoyAdAdapter {
	private static final String TAG = "JoyAdJumptap";
	private final JoyAdType mLocalType = JoyAdType.jumptap;
	private JoyAdCfgElement mCfg = null;
	private String mPublisherId = null;
	private String mSpotId = null;
	private String mSiteId = null;
	/**
	 * Set to true by onNoAdFound, by onAdError, and by the refresh issued on dismissal; set to
	 * false by onNewAd. While it is true, showAd refreshes before showing, and a dismissal does
	 * not request again.
	 */
	private boolean mStopRequest = false;
	private JtAdInterstitial inter = null;
	private JtAdViewListener jtAdViewListener = null;
	private JtAdWidgetSettings s = null;

	@Override
	public boolean initAd() {
		do{
			try {
				if(!mPermissions.contains("android.permission.INTERNET") || 
					!mPermissions.contains("android.permission.READ_PHONE_STATE") ||
					!mPermissions.contains("android.permission.ACCESS_NETWORK_STATE") ||
					!mPermissions.contains("android.permission.ACCESS_COARSE_LOCATION"))
				{
					Log.e(TAG, "Jumptap not support! \r\nDid you forgot to add permissions for Jumptap? \r\n" +
							"Required permissions :\r\n" +
							"android.permission.INTERNET\r\n" +
							"android.permission.READ_PHONE_STATE\r\n" +
							"android.permission.ACCESS_COARSE_LOCATION\r\n" +
							"android.permission.ACCESS_NETWORK_STATE\r\n" );
					adResult(mLocalType, JoyAdRcdType.init, false); 
					return false;
				}
				
				String _publisherId = JoyAdPriorityPref.getId("jumptap_publisherid");
				String _spotId = JoyAdPriorityPref.getId("jumptap_spotid");
				String _siteId = JoyAdPriorityPref.getId("jumptap_siteid");
				
				// If any one of the three preference ids is null or empty, all three are read from
				// the config entry.
				if(_publisherId == null || _publisherId.equals("") 
						|| _spotId == null || _spotId.equals("")
						|| _siteId == null || _siteId.equals(""))
				{
					if (mConfigs.containsKey(mLocalType)) {
						mCfg = mConfigs.get(mLocalType);
						mPublisherId = mCfg.getPublisherId();
						mSpotId = mCfg.getSpotId();
						mSiteId = mCfg.getSiteId();
					}
					else {
						Log.e(TAG, "ID not found. Please add in web or default.properties.\r\n");
						adResult(mLocalType, JoyAdRcdType.init, false);
					}		
				}
				else {
					mPublisherId = _publisherId;
					mSpotId = _spotId;
					mSiteId = _siteId;
				}
			
				// All three ids must be non-blank after trimming. Otherwise init fails, and this
				// path reports failure without logging.
				if(mPublisherId == null || mPublisherId.trim().equals("")
						|| mSpotId == null || mSpotId.trim().equals("")
						|| mSiteId == null || mSiteId.trim().equals("") )
				{
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}
				if(Class.forName("com.jumptap.adtag.JtAdInterstitial") == null) 
				{
					Log.e(TAG, "Jumptap sdk not found!");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}
				
				if(mActivity != null) {
					// Unlike the other adapters, init success is reported inside the runnable,
					// only after the interstitial is built. A JtException there reports an init
					// failure.
					mActivity.runOnUiThread(new Runnable() {
						
						public void run() {
							try {
								s = JtAdWidgetSettingsFactory.createWidgetSettings();
								s.setPublisherId(mPublisherId); 
								s.setSpotId(mSpotId); 
								s.setSiteId(mSiteId);
								s.setRefreshPeriod(0);
								
								// Creating the interstitial ad
								inter = new JtAdInterstitial(mActivity, s);
								// The listener is attached before refreshAd, so the callbacks for
								// the first request can update mStopRequest.
								jtAdViewListener = new mJtAdViewListener();
								inter.setAdViewListener(jtAdViewListener);
								adResult(mLocalType, JoyAdRcdType.init, true);
								// The first ad is requested only after success has been reported,
								// and only if building the settings and interstitial did not
								// throw.
								inter.refreshAd();
								
							} catch (JtException e) {
								e.printStackTrace();
								adResult(mLocalType, JoyAdRcdType.init, false);
							} 		
						}
					});
				}
				else {
					Log.e("JoyAdJumptap","Activity null !");
					adResult(mLocalType, JoyAdRcdType.init, false); 
					break;
				}		
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "Jumptap init exception!");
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
		// A refresh is needed only after onNoAdFound or onAdError. inter is null if the runnable
		// has not finished or threw; then there is nothing to show.
		if(inter == null)
			return;
		if(mStopRequest)
			inter.refreshAd();
		
		// The popup is shown right after any refresh, without waiting for onNewAd.
		inter.showAsPopup();
	}

	@Override
	public void resumeAd(Activity act) {
		
	}

	@Override
	public JoyAdType getTypeId() {
		return mLocalType;
	}	
	/**
	 * Receives interstitial events. Only onNoAdFound, onNewAd, onInterstitialDismissed and
	 * onAdError change mStopRequest; the rest just log.
	 */
	private class mJtAdViewListener implements JtAdViewListener {
		@Override
		public void onReturnFromActivity(JtAdView arg0, int arg1) {
			Log.e(TAG, "onReturnFromActivity");
		}
		@Override
		public void onNoAdFound(JtAdView arg0, int arg1) {
			Log.e(TAG, "onNoAdFound");
			// The next showAd will request a new ad before showing.
			mStopRequest = true;
		}
		@Override
		public void onNewAd(JtAdView arg0, int arg1, String arg2) {
			Log.e(TAG, "onNewAd");
			// A fresh ad is in hand, so showAd can pop it up without refreshing.
			mStopRequest = false;
		}
		@Override
		public void onLaunchActivity(JtAdView arg0, int arg1) {
			Log.e(TAG, "onLaunchActivity");
		}
		@Override
		public void onInterstitialDismissed(JtAdView arg0, int arg1) {
			Log.e(TAG, "onInterstitialDismissed");
			// After an ad with no pending request is dismissed, the next ad is requested at once,
			// and the flag stays set until onNewAd. Trace: onNewAd sets false, a dismissal
			// refreshes and sets true, and a showAd before the next onNewAd refreshes again before
			// showing.
			if(!mStopRequest) {
				inter.refreshAd();
				mStopRequest = true;
			}
		}
		@Override
		public void onHide(JtAdView arg0, int arg1) {
			Log.e(TAG, "onHide");
		}
		@Override
		public void onFocusChange(JtAdView arg0, int arg1, boolean arg2) {
			Log.e(TAG, "onFocusChange");
		}
		@Override
		public void onExpand(JtAdView arg0, int arg1) {
			Log.e(TAG, "onExpand");
		}
		@Override
		public void onEndAdInteraction(JtAdView arg0, int arg1) {
			Log.e(TAG, "onEndAdInteraction");
		}
		@Override
		public void onContract(JtAdView arg0, int arg1) {
			Log.e(TAG, "onContract");
		}
		@Override
		public void onBeginAdInteraction(JtAdView arg0, int arg1) {
			Log.e(TAG, "onBeginAdInteraction");
		}
		@Override
		public void onBannerClicked(JtAdView arg0, int arg1) {
			Log.e(TAG, "onBannerClicked");
		}
		@Override
		public void onAdError(JtAdView arg0, int arg1, int arg2) {
			Log.e(TAG, "onAdError");
			// Handled the same way as onNoAdFound: the next showAd refreshes first.
			mStopRequest = true;
		}
	}
}
