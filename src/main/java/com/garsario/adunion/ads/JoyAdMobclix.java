/*
 * Wraps Mobclix's full-screen ad view in the JoyAdAdapter contract. initAd checks permissions and
 * reads the application id from the manifest meta-data. It then creates the view on the UI thread,
 * registers this class as its listener and reports init success from that runnable. showAd
 * requests an ad, and onFinishLoad displays it as soon as it arrives, while releaseAd unregisters
 * the listener. mIsIniting is set by initAd and cleared by the first load callback.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;

public class JoyAdMobclix extends JoyAdAdapter implements MobclixFullScreenAdViewListener {

    private static final String TAG = "JoyAdMobclix";
    /**
     * Created asynchronously on the UI thread in initAd; while it is still null, showAd and
     * releaseAd only log.
     */
    private MobclixFullScreenAdView mMobclix = null;

    private final JoyAdType mLocalType = JoyAdType.mobclix;

    private JoyAdCfgElement mCfg = null;

    /**
     * True from initAd until the first onFinishLoad or onFailedLoad; onFailedLoad logs the error
     * code only while it is set.
     */
    private boolean mIsIniting = false;

    @Override
    public JoyAdType getTypeId() {
        return mLocalType;
    }

    @Override
    public boolean initAd() {
        try {
            mIsIniting = true;
            // All four permissions must be granted; a missing one reports failure, and this is the
            // only path returning false.
            if (!mPermissions.contains("android.permission.INTERNET")
                    || !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")
                    || !mPermissions.contains("android.permission.READ_PHONE_STATE")
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")) {
                Log.e(TAG, "Mobclix not support! \r\n"
                        + "Did you forgot to add permissions for Mobclix? \r\n"
                        + "Required permissions :\r\n" + "android.permission.INTERNET\r\n"
                        + "android.permission.READ_PHONE_STATE\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                return false;
            }

            // The id comes from manifest meta-data rather than from preferences or the config map.
            ApplicationInfo applicationInfo = mActivity.getPackageManager().getApplicationInfo(
                    mActivity.getPackageName(), PackageManager.GET_META_DATA);

            // A missing entry or an absent meta-data bundle throws a NullPointerException here,
            // which the catch turns into a failed init.
            String _appId = applicationInfo.metaData.get("com.mobclix.APPLICATION_ID").toString();

            if (_appId == null || _appId.trim().equals("")) {
                Log.e(TAG, "ApplicationId not found in Manifest. Please add.\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
            } else {
                if (Class.forName("com.mobclix.android.sdk.MobclixFullScreenAdView") == null) {
                    Log.e(TAG, "mobclix sdk not found!");
                    adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                } else {
                    if (mActivity != null) {
                        // Init success is reported from inside this runnable, so it arrives after
                        // initAd has already returned true.
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                mMobclix = new MobclixFullScreenAdView(mActivity);
                                // Add listener
                                mMobclix.addMobclixAdViewListener(JoyAdMobclix.this);

                                if (mMobclix != null) {
                                    adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, true);
                                } else {
                                    adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                                }
                            }
                        });
                    } else {
                        Log.e(TAG, "Activity null!");
                        adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "JoyAdMobclix init exception!");
            adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
        }

        return true;
    }

    @Override
    public void resumeAd(Activity act) {
    };

    @Override
    public void releaseAd() {
        if (mMobclix != null) {
            // Remove listener
            mMobclix.removeMobclixAdViewListener(this);
        } else {
            Log.e(TAG, "mMobclix == NULL");
        }
    };

    @Override
    public void showAd() {
        if (mMobclix != null) {
            // Request an interstitial ad; onFinishLoad displays it once loaded.
            mMobclix.requestAd();
        } else {
            Log.e(TAG, "mMobclix == NULL");
        }
    };

    /****************************** Mobclix Listeners *************************************/

    @Override
    public String keywords() {
        // Both this method and query return null, so the listener supplies neither keywords nor a
        // query.
        return null;
    }

    @Override
    public String query() {
        return null;
    }

    @Override
    public void onDismissAd(MobclixFullScreenAdView view) {
        // This method is called when the ad is dismissed or otherwise closed by the user.
    }

    @Override
    public void onFailedLoad(MobclixFullScreenAdView view, int errorCode) {
        // This method is called when the interstitial ad view has failed to fetch a new ad.
        if (mIsIniting) {
            Log.v(TAG, "MobclixFullScreenAdView failed to load with error code: " + errorCode);

            // Clearing the flag means only a failure during the first load gets logged.
            mIsIniting = false;
        }
    }

    @Override
    public void onFinishLoad(MobclixFullScreenAdView view) {
        // This method is called when the ad view has finished fetching a new ad.
        view.displayRequestedAd();

        // The ad is displayed on every load, not just during init; here the flag is merely
        // cleared, so later failures go unlogged.
        if (mIsIniting) {

            mIsIniting = false;
        }
    }

    @Override
    public void onPresentAd(MobclixFullScreenAdView view) {
        // This method is called when the ad is displayed.
    }

}
