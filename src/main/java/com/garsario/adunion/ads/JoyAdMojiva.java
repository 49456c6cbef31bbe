/*
 * Adapts the MAST ad view to JoyAdAdapter as an interstitial. initAd checks five permissions and
 * resolves an app id and a zone id as a pair, both from preferences or else both from config. It
 * parses the pair as integers and builds the view synchronously before reporting success. showAd
 * refreshes and shows that single view, so it depends on initAd having reached construction;
 * releaseAd and resumeAd do nothing.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.MASTAdView.MASTAdView;
import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;

public class JoyAdMojiva extends JoyAdAdapter {
    private static final String TAG = "JoyAdMojiva";
    private final JoyAdType mLocalType = JoyAdType.mojiva;

    private JoyAdCfgElement mCfg = null;
    private String mAppId = null;
    private String mZoneId = null;

    /**
     * Integer forms of mAppId and mZoneId, passed to MASTAdView as site and zone.
     */
    private int mAdSite = 0;
    private int mInterstitialZone = 0;
    private MASTAdView interstitialView = null;

    @Override
    public boolean initAd() {

        try {
            if (!mPermissions.contains("android.permission.INTERNET")
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
                    || !mPermissions.contains("android.permission.GET_TASKS")
                    || !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")
                    || !mPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                Log.e(TAG, "Mojiva not support! \r\n"
                        + "Did you forgot to add permissions for Mojiva? \r\n"
                        + "Required permissions :\r\n" + "android.permission.INTERNET\r\n"
                        + "android.permission.ACCESS_NETWORK_STATE\r\n"
                        + "android.permission.GET_TASKS\r\n"
                        + "android.permission.WRITE_EXTERNAL_STORAGE\r\n"
                        + "android.permission.ACCESS_COARSE_LOCATION\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                return false;
            }

            String _appId = JoyAdPriorityPref.getId("mojiva_appid");
            String _zoneId = JoyAdPriorityPref.getId("mojiva_zoneid");
            
            // Preferences are used only if both ids are non-empty; a single empty value sends both
            // lookups to the config entry.
            if (_appId != null && !_appId.equals("") && _zoneId != null && !_zoneId.equals("")) {
                mAppId = _appId;
                mZoneId = _zoneId;
            } else if (mConfigs.containsKey(mLocalType)) {
                mCfg = mConfigs.get(mLocalType);
                mAppId = mCfg.getAppId();
                mZoneId = mCfg.getZoneId();
            } else {
                Log.e(TAG, "AppId or ZoneId not found. Please add in web or default.properties.\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
            }

            if (mAppId == null || mAppId.trim().equals("") || mZoneId == null
                    || mZoneId.trim().equals("")) {
                Log.e(TAG, "AppId or ZoneId is null. Please check it.\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
            } else {
                if (Class.forName("com.MASTAdView.MASTAdView") == null) {
                    Log.e(TAG, "Mojiva sdk not found!");
                    adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                } else {
                    if (mActivity != null) {

                        // Both ids must be decimal integers, so "1234" becomes 1234, while a value
                        // like "abc" throws a NumberFormatException that the catch below reports
                        // as a failed init.
                        mAdSite = Integer.parseInt(mAppId);
                        mInterstitialZone = Integer.parseInt(mZoneId);

                        // Built directly on the calling thread, unlike the UI-thread construction
                        // in the Leadbolt, Millennial Media and Mobclix adapters.
                        interstitialView = new MASTAdView(mActivity, mAdSite, mInterstitialZone);

                        interstitialView.setShowCloseButtonTime(2);

                        interstitialView.requestLayout();

                        adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, true);
                    } else {
                        Log.e(TAG, "Activity null!");
                        adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Mojiva init exception!");
            adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
        }

        // Returned on every path past the permission check; failures are conveyed only through
        // adResult.
        return true;
    }

    @Override
    public void releaseAd() {
    }

    @Override
    public void showAd() {
        // Needs the interstitialView built by a successful initAd; update runs before show on
        // every call.
        interstitialView.update();
        interstitialView.show();
    }

    @Override
    public void resumeAd(Activity act) {
    };

    @Override
    public JoyAdType getTypeId() {
        return mLocalType;
    }

}
