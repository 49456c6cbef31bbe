/*
 * Adapts Leadbolt's AdController to the JoyAdAdapter contract. initAd checks three manifest
 * permissions and resolves a section id, taking the preference value first and the per-type config
 * entry second. If an activity is present, initAd calls request, which builds the controller on
 * the UI thread. showAd and releaseAd act on that controller only once it exists. After each ad
 * closes, the listener calls request again, so the next showAd loads a fresh controller; every
 * other SDK callback is only logged.
 */
package com.garsario.adunion.ads;

import android.app.Activity;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.pad.android.iappad.AdController;
import com.pad.android.listener.AdListener;

public class JoyAdLeadbolt extends JoyAdAdapter {
    private static final String TAG = "JoyAdLeadbolt";
    private final JoyAdType mLocalType = JoyAdType.leadbolt;

    private JoyAdCfgElement mCfg = null;
    /**
     * Written on the UI thread inside request and read by showAd and releaseAd; it stays null
     * until that runnable has run.
     */
    private AdController myController = null;
    @SuppressWarnings("unused")
    private boolean mShow = false;
    /**
     * Section id handed to the AdController; a non-empty preference value takes priority over the
     * config entry.
     */
    private String mSectionId = null;

    private mAdListener mAdListener = new mAdListener();

    @Override
    public boolean initAd() {
        try {
            // All three permissions must be granted; a missing one reports a failed init, and this
            // is the only path that returns false.
            if (!mPermissions.contains("android.permission.INTERNET")
                    || !mPermissions.contains("android.permission.ACCESS_NETWORK_STATE")
                    || !mPermissions.contains("android.permission.READ_PHONE_STATE")) {
                Log.e(TAG,
                        "Leadbolt not support! \r\n"
                                + "Did you forgot to add permissions for Leadbolt? \r\n"
                                + "Required permissions :\r\n"
                                + "android.permission.INTERNET\r\n"
                                + "android.permission.ACCESS_NETWORK_STATE\r\n"
                                + "android.permission.READ_PHONE_STATE\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                return false;
            }
            
            // A preference value that is null or empty falls through to the config map, so an
            // empty preference plus a config entry yields the config's section id.
            String _sectionId = JoyAdPriorityPref.getId("leadbolt_sectionid");
            
            if (_sectionId != null && !_sectionId.equals("")) {
                mSectionId = _sectionId;
            } else if (mConfigs.containsKey(mLocalType)) {
                mCfg = mConfigs.get(mLocalType);
                mSectionId = mCfg.getSectionId();
            } else {
                Log.e(TAG, "Id not found. Please add in web or default.properties.\r\n");
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
            }

            // Ids made only of spaces, such as "  ", fail here after trim, whichever source
            // supplied them.
            if (mSectionId == null || mSectionId.trim().equals("")) {
                adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
            } else {
                if (Class.forName("com.pad.android.iappad.AdController") == null) {
                    Log.e(TAG, "Leadbolet sdk not found!");
                    adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                } else {
                    if (mActivity != null) {
                        // The controller is created asynchronously, so success is reported here
                        // before myController is set, and a showAd in that window does nothing.
                        request();
                        adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, true);
                    } else {
                        Log.e(TAG, "Activity null !");
                        adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Leadbolt init exception!");
            adResult(mLocalType, JoyAdAdapter.JoyAdRcdType.init, false);
        }

        // Reached on every path except the permission failure, so the outcome of init is conveyed
        // only through adResult.
        return true;
    }

    @Override
    public void releaseAd() {
        // Nothing to release before the UI-thread task in request() has created the controller.
        if (myController != null) {
            myController.destroyAd();
        }
    }

    @Override
    public void showAd() {
        Log.e(TAG, "show");

        // myController is null until request() has run on the UI thread; an early call shows nothing.
        if (myController != null) {
            myController.loadAd();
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
     * Posts to the UI thread because the AdController is built with the activity; each call
     * replaces the reference held in myController.
     */
    private void request() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                myController = new AdController(mActivity, mSectionId, mAdListener);
            }
        });
    }

    private class mAdListener implements AdListener {
        @Override
        public void onAdAlreadyCompleted() {
            Log.e(TAG, "onAdAlreadyCompleted");
        }

        @Override
        public void onAdClicked() {
            Log.e(TAG, "onAdClicked");
        }

        @Override
        public void onAdClosed() {
            Log.e(TAG, "onAdClosed");
            // Rebuilds the controller so a later showAd has a new ad to load.
            request();
        }

        @Override
        public void onAdCompleted() {
            Log.e(TAG, "onAdCompleted");
        }

        @Override
        public void onAdFailed() {
            Log.e(TAG, "onAdFailed");
        }

        @Override
        public void onAdHidden() {
            Log.e(TAG, "onAdHidden");
        }

        @Override
        public void onAdLoaded() {
            Log.e(TAG, "onAdLoaded");
        }

        @Override
        public void onAdPaused() {
            Log.e(TAG, "onAdPaused");
        }

        @Override
        public void onAdProgress() {
            Log.e(TAG, "onAdProgress");
        }

        @Override
        public void onAdResumed() {
            Log.e(TAG, "onAdResumed");
        }
    }

}
