/*
 * Adapts Millennial Media's MMAdView to JoyAdAdapter as a full-screen ad. initAd checks four
 * permissions and resolves an app id, taking the preference first and the config second. It
 * reports success whenever an activity is available, without creating any view. Each showAd builds
 * a new MMAdView on the UI thread with this class as listener, starts a fetch and displays the ad
 * after a two-second timer. The caching-completed and failed callbacks report ad support to
 * JoyAdRspHandler while mInitilizing is set; the other callbacks only log.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.millennialmedia.android.MMAdView;

public class JoyAdMmedia extends JoyAdAdapter implements MMAdView.MMAdListener {
    private static final String TAG = "JoyAdMmedia";
    /**
     * Replaced by a new view on every showAd call; the timer's onFinish displays whichever view
     * the field holds at that moment.
     */
    private MMAdView mMmAdView = null;

    private final JoyAdType mLocalType = JoyAdType.millennialmedia;
    /**
     * Set at the start of initAd; gates the support reports in MMAdCachingCompleted and
     * MMAdFailed.
     */
    private boolean mInitilizing = false; // 标记初始化中

    private JoyAdCfgElement mCfg = null;
    private String mAppId = null;

    @Override
    public JoyAdType getTypeId() {
        return mLocalType;
    }

    @Override
    public boolean initAd() {

        try {
            mInitilizing = true;
            // If any of the four permissions is missing, init is reported as failed and the method
            // returns false, its only false return.
            if (!mPermissions.contains("android.permission.INTERNET")
                    || !mPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")
                    || !mPermissions.contains("android.permission.READ_PHONE_STATE")
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")) {
                Log.e(TAG,
                        "Millennialmedia not support! \r\n"
                                + "Did you forgot to add permissions for Millennialmedia? \r\n"
                                + "Required permissions :\r\n"
                                + "android.permission.INTERNET\r\n"
                                + "android.permission.WRITE_EXTERNAL_STORAGE\r\n"
                                + "android.permission.READ_PHONE_STATE\r\n"
                                + "android.permission.ACCESS_NETWORK_STATE\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                return false;
            }
            
            // A non-empty preference id wins; otherwise getAppId on this type's config map entry
            // supplies it.
            String _appid = JoyAdPriorityPref.getId("millennialmedia_appid");

            if (_appid != null && !_appid.equals("")) {
                mAppId = _appid;
            } else if (mConfigs.containsKey(mLocalType)) {
                mCfg = mConfigs.get(mLocalType);
                mAppId = mCfg.getAppId();
            } else {
                Log.e(TAG, "Id not found. Please add in web or default.properties.\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
            }

            // Catches blank ids, including a config entry whose app id is empty or whitespace.
            if (mAppId == null || mAppId.trim().equals("")) {
                Log.e(TAG, "No app config param!\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
            } else {
                if (Class.forName("com.millennialmedia.android.MMAdView") == null) {
                    Log.e(TAG, "MMAdView sdk not found!");
                    // Unlike the other failure branches, this one reports through checkAdSupport
                    // rather than adResult.
                    JoyAdRspHandler.checkAdSupport(mLocalType, false);
                } else {
                    if (mActivity != null) {
                        // Success needs only an activity here; the MMAdView itself is created
                        // later, in showAd.
                        adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, true);
                    } else {
                        Log.e(TAG, "App id or app key empty!\r\n"
                                + "Did you forgot to config appid ?\r\n");
                        adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
        }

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
        showProgressBar();
        // MMAdView is a view built with the activity, so it is constructed inside a runnable
        // posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mMmAdView = new MMAdView(mActivity, mAppId, "MMFullScreenAdTransition", true, null);

                if (mMmAdView != null) {
                    mMmAdView.setListener(JoyAdMmedia.this);
                    mMmAdView.fetch();
                    // Give the fetch some time before displaying the ad
                    new CountDownTimer(2000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            mMmAdView.display();
                        }
                    }.start();
                } else {
                    Log.e(TAG, "Activity null!");
                }
            }
        });
    }

    @Override
    public void MMAdCachingCompleted(MMAdView arg0, boolean arg1) {
        Log.e(TAG, "MMAdCachingCompleted");
        // Support is reported only during initialization; at any other time a caching completion
        // is just logged.
        if (mInitilizing) {
            JoyAdRspHandler.checkAdSupport(mLocalType, true);
        }
    }

    @Override
    public void MMAdClickedToOverlay(MMAdView arg0) {
        Log.e(TAG, "MMAdClickedToOverlay");
    }

    @Override
    public void MMAdFailed(MMAdView arg0) {

        Log.e(TAG, "MMAdFailed");
        if (mInitilizing) {
            JoyAdRspHandler.checkAdSupport(mLocalType, false);
        }

    }

    @Override
    public void MMAdOverlayLaunched(MMAdView arg0) {
        Log.e(TAG, "MMAdOverlayLaunched");

    }

    @Override
    public void MMAdRequestIsCaching(MMAdView arg0) {
        Log.e(TAG, "MMAdRequestIsCaching");
    }

    @Override
    public void MMAdReturned(MMAdView arg0) {
        Log.e(TAG, "MMAdReturned");

    }
}
