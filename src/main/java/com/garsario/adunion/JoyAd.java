/*
 * Drives a chain of ad-network adapters. initAd starts a background looper thread and loads config
 * on it, then adInitStateSwitch creates one adapter at a time. Each step is advanced when
 * JoyAdInitObserver.onAdSupport receives the previous adapter's result through JoyAdRspHandler,
 * and available adapters are registered in JoyAdSupportContainter. When the chain reaches maxtype,
 * mIsInitCompleted is set and any showAd request made earlier is replayed. showAd picks the
 * adapter for an ad point, may skip it by a per-point percentage, and shows it on the UI thread,
 * while destroyAd waits for a pending show.
 */
package com.garsario.adunion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garsario.adunion.ads.JoyAdAdapter;
import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;
import com.garsario.adunion.ads.JoyAdAdcolony;
import com.garsario.adunion.ads.JoyAdAdmob;
import com.garsario.adunion.ads.JoyAdChartboost;
import com.garsario.adunion.ads.JoyAdFlurryAgent;
import com.garsario.adunion.ads.JoyAdGreystripe;
import com.garsario.adunion.ads.JoyAdInmobi;
import com.garsario.adunion.ads.JoyAdJumptap;
import com.garsario.adunion.ads.JoyAdLeadbolt;
import com.garsario.adunion.ads.JoyAdMmedia;
import com.garsario.adunion.ads.JoyAdMobclix;
import com.garsario.adunion.ads.JoyAdPlayhaven;
import com.garsario.adunion.ads.JoyAdSprinkle;
import com.garsario.adunion.ads.JoyAdTapjoy;
import com.garsario.adunion.mix.JoyAdObserver;
import com.garsario.adunion.mix.JoyAdPriorityPref;
import com.garsario.adunion.mix.JoyAdProperty;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.garsario.adunion.mix.JoyAdSupportContainter;

public class JoyAd extends JoyAdInitilizer {

    private static final String TAG = "JoyAd";
    private final String VERSION = "1.0.3";
    private JoyBannerAd mBanner = null;
    Activity mActivity;
    JoyAdInitObserver mInitObserver = null;
    JoyAdAdapter mAd = null;
    /**
     * Volatile because LooperThread writes it while initAd polls it from the calling thread.
     */
    volatile Handler mHandler = null;
    JoyAdType mAdType = JoyAdType.none;
    boolean mIsInitCompleted = false;
    /**
     * Set when showAd arrives before init completes; onAdSupport then replays mCurrentAdPoint.
     */
    boolean mHasShowTask = false;
    String mCurrentAdPoint = null;
    String mHaveSupport = null;
    String mSwitchString = null;
    boolean mFirstTime = true;
    boolean mFirstGetSwitchTime = true;
    /**
     * True while a show is pending on the UI thread; destroyAd checks it and defers itself through
     * mHasDestoryTask.
     */
    private boolean mShowingTask = false;
    private boolean mHasDestoryTask = false;
    private Intent intent = new Intent();

    @Override
    public void initAd(Activity act) {
	try {
	    mActivity = act;

	    // Busy-waits in 10 ms steps until the looper thread publishes its Handler; an interrupt
	    // ends the wait silently, so mHandler may still be null below.
	    if (null == mHandler) {
		new LooperThread().start();
		try {
		    while (null == mHandler)
			Thread.sleep(10);
		} catch (Exception e) {
		}
	    }

	    JoyAdInitObserver observer = new JoyAdInitObserver(act, mHandler);
	    JoyAdRspHandler.regObserver(observer);

	    // Without network the chain never starts, so mIsInitCompleted stays false and showAd
	    // requests are only queued.
	    if (IsNetworkAvaliable()) {
		if (null != mHandler) {
		    mHandler.post(new Runnable() {

			@Override
			public void run() {
			    Log.e(TAG, "7");
			    // Config loading and the first adapter step run on the looper thread, not on the
			    // caller's thread.
			    JoyAdAdapter.loadCfg(mActivity);
			    adInitStateSwitch();
			}

		    });
		}
	    } else {
		Log.e(TAG, "Network not avaliable!");
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    @Override
    public void showAd(String adPoint) {
	Log.e("showAd", "mShowingTask");
	mShowingTask = true;
	Log.e(TAG, adPoint);
	try {
	    // A point ending in gamedetail opens the Play Store page for this app's own package;
	    // mActivity is set only by initAd.
	    if (adPoint.trim().endsWith("gamedetail") && mActivity != null) {
		Uri uri = Uri.parse("market://details?id="
			+ mActivity.getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setPackage("com.android.vending");
		mActivity.startActivityForResult(it, 1);
		mShowingTask = false;
	    } else {
		if (mIsInitCompleted) {
		    mAd = JoyAdSupportContainter.getInstance().getSupport(
			    adPoint);

		} else {
		    // Before init completes only the latest point is kept, and an earlier queued point is
		    // overwritten.
		    mCurrentAdPoint = adPoint;
		    mHasShowTask = true;
		    mShowingTask = false;
		    return;
		}

		if (null != mAd) {
		    // randn is uniform over 1..100. Example: with ifshow_gamestart set to 30, randn values
		    // 1..30 set mNotShow, so about 30% of gamestart requests are skipped. An empty or
		    // missing property always shows, and a non-numeric value throws into the catch below,
		    // which shows nothing.
		    Integer randn = (int) (Math.random() * 100) + 1;
		    if ("gameexit" == adPoint || adPoint.trim().equals("gameexit")) {
			String mGameexit = JoyAdProperty.get("ifshow_gameeixt");
			if (mGameexit == null || mGameexit.trim().equals("")) {
			    mNotShow = false;
			} else if (Integer.parseInt(mGameexit) >= randn) {
			    mNotShow = true;
			} else {
			    mNotShow = false;
			}
			// Every branch, including unknown points, sets the show-bar flag.
			JoyAdSupportContainter.getInstance().setHaveShowBar(
				true);
		    } else if ("gamestart" == adPoint
			    || adPoint.trim().equals("gamestart")) {
			String mGamestart = JoyAdProperty.get("ifshow_gamestart");
			if (mGamestart == null || mGamestart.trim().equals("")) {
			    mNotShow = false;
			} else if (Integer.parseInt(mGamestart) >= randn) {
			    mNotShow = true;
			} else {
			    mNotShow = false;
			}
			JoyAdSupportContainter.getInstance().setHaveShowBar(
				true);
		    } else if ("gamepause" == adPoint
			    || adPoint.trim().equals("gamepause")) {
			String mGamepause = JoyAdProperty.get("ifshow_gamepause");
			if (mGamepause == null || mGamepause.trim().equals("")) {
			    mNotShow = false;
			} else if (Integer.parseInt(mGamepause) >= randn) {
			    mNotShow = true;
			} else {
			    mNotShow = false;
			}
			JoyAdSupportContainter.getInstance().setHaveShowBar(
				true);
		    } else if ("gamegift" == adPoint
			    || adPoint.trim().equals("gamegift")) {
			String mGamegift = JoyAdProperty.get("ifshow_gamegift");
			if (mGamegift == null || mGamegift.trim().equals("")) {
			    mNotShow = false;
			} else if (Integer.parseInt(mGamegift) >= randn) {
			    mNotShow = true;
			} else {
			    mNotShow = false;
			}
			JoyAdSupportContainter.getInstance().setHaveShowBar(
				true);
		    } else if ("gamedefault" == adPoint
			    || adPoint.trim().equals("gamedefault")) {
			String mGamedefault = JoyAdProperty
				.get("ifshow_gamedefault");
			if (mGamedefault == null || mGamedefault.trim().equals("")) {
			    mNotShow = false;
			} else if (Integer.parseInt(mGamedefault) >= randn) {
			    mNotShow = true;
			} else {
			    mNotShow = false;
			}
			JoyAdSupportContainter.getInstance().setHaveShowBar(
				true);
		    } else {
			JoyAdSupportContainter.getInstance().setHaveShowBar(
				true);
		    }

		    if (!mNotShow) {
			Log.i(TAG, "Show " + mAd.toString());
			// The show runs on the UI thread, and mShowingTask is cleared there; a destroyAd that
			// arrived in the meantime is carried out right after the show.
			mActivity.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
				mAd.showAd();
				Log.e(TAG, "show end false");
				mShowingTask = false;
				if (mHasDestoryTask) {
				    Log.e(TAG, "destory after show");
				    mShowingTask = false;
				    destroyAd();
				}
				Log.e(TAG, " no destory after show");
			    }
			});

			// Resets the skip flag so the next call starts from showing.
			mNotShow = false;
		    } else {
			mShowingTask = false;
		    }

		} else {
		    mShowingTask = false;
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Skip decision for the current showAd call, set by the percentage check.
     */
    private boolean mNotShow = false;

    @Override
    public void resumeAd(Activity act) {
	try {
	    // Resume is forwarded only after the init chain has finished.
	    if (mIsInitCompleted) {
		JoyAdSupportContainter.getInstance().resumeAd(act);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    @Override
    public void destroyAd() {
	Log.e("destroyAd", "mShowingTask");
	try {
	    // A destroy during a pending show is recorded and run later by the show runnable.
	    if (mShowingTask) {
		Log.e(TAG, "can not destory before show");
		mHasDestoryTask = true;
		return;
	    } else {
		Log.e(TAG, "destroy ad");
	    }
	    if (mIsInitCompleted) {
		JoyAdSupportContainter.getInstance().releaseAd();
	    }

	    JoyAdAdapter.releaseCfg();
	    JoyAdRspHandler.unregObserver();
	    if (null != mHandler) {
		// Quitting the looper ends LooperThread, and clearing mHandler makes the next initAd start
		// a new thread.
		mHandler.getLooper().quit();
		mHandler = null;
	    }
	    mAd = null;
	    mHasDestoryTask = false;
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Prepares a looper on its own thread, publishes a Handler bound to it in mHandler, then loops
     * until destroyAd quits it.
     */
    class LooperThread extends Thread {

	public void run() {
	    Looper.prepare();

	    mHandler = new Handler();

	    Looper.loop();
	}

    }

    private class JoyAdInitObserver extends JoyAdObserver {
	public JoyAdInitObserver(Activity activity, Handler handler) {
	    super(activity, handler);
	}

	@Override
	public void onAdSupport(JoyAdType type, boolean isAvaliable) {
	    if (isAvaliable) {
		JoyAdSupportContainter.getInstance().addSupport(type, mAd);
		Log.e(TAG, "init ad ok, type :" + type);
	    } else {
		Log.e(TAG, "init ad failed, type :" + type);
	    }
	    if (JoyAdType.maxtype != mAdType) {
		adInitStateSwitch();
	    } else {
		mIsInitCompleted = true;
		if (mHasShowTask) {
		    showAd(mCurrentAdPoint);
		}
	    }
	}

    }

    /**
     * Chooses the next adapter from mAdType, which holds the getTypeId of the previous adapter.
     * For example, none creates Chartboost, and whatever type that adapter reports selects the
     * following case.
     */
    private void adInitStateSwitch() {
	try {
	    switch (mAdType) {
	    case none: {
		mAd = new JoyAdChartboost();
	    }
		break;
	    case chartboost: {
		mAd = new JoyAdMmedia();
	    }
		break;
	    case mobclix: {
		mAd = new JoyAdTapjoy();
	    }
		break;
	    case millennialmedia: {
		mAd = new JoyAdFlurryAgent();
	    }
		break;
	    case flurryagent: {
		mAd = new JoyAdPlayhaven();
	    }
		break;
	    case playhaven: {
		mAd = new JoyAdAdcolony();
	    }
		break;
	    case adcolony: {
		mAd = new JoyAdSprinkle();
	    }
		break;
	    case tapjoy: {
		mAd = new JoyAdGreystripe();
	    }
		break;
	    case sprinkle: {
		mAd = new JoyAdLeadbolt();
	    }
		break;
	    case leadbolt: {
		mAd = new JoyAdMobclix();
	    }
		break;
	    case greystripe: {
		mAd = new JoyAdInmobi();
	    }
		break;
	    case inmobi: {
		mAd = new JoyAdAdmob();
	    }
		break;
	    case admob: {
		mAd = new JoyAdJumptap();
	    }
		break;
	    // Jumptap and unlisted types end the chain: mAd becomes null, which leads to maxtype
	    // below.
	    case jumptap: {
		mAd = null;
		mIsInitCompleted = false;
	    }
		break;
	    default: {
		Log.e(TAG, "init end");
		mAd = null;
		mIsInitCompleted = false;
	    }
		break;
	    }

	    if (mAd != null) {
		mAdType = mAd.getTypeId();
		String priStr = JoyAdPriorityPref.getInitData(mAdType.toString());
		// A priority pref of true or empty initializes the adapter; any other value reports it
		// unavailable so the chain moves on without init. A null pref throws into the catch.
		if (priStr.trim().equals("true") || priStr.trim().equals("")) {
		    mAd.initAd();
		    Log.e(TAG, "init " + mAdType);
		} else {
		    Log.e(TAG, "not init " + mAdType);
		    JoyAdRspHandler.checkAdSupport(mAdType, false);
		}
	    } else {
		// Reporting maxtype through checkAdSupport is what lets onAdSupport mark init complete.
		mAdType = JoyAdType.maxtype;
		JoyAdRspHandler.checkAdSupport(mAdType, false);
	    }
	} catch (Exception e) {
	    // Any exception during a step ends the chain the same way as reaching its end.
	    e.printStackTrace();
	    mAdType = JoyAdType.maxtype;
	    JoyAdRspHandler.checkAdSupport(mAdType, false);
	}
    }

    /**
     * True only with an active network that is connected and in CONNECTED state; any exception,
     * such as a missing network-state permission, yields false.
     */
    private boolean IsNetworkAvaliable() {
	boolean retResult = false;
	try {
	    ConnectivityManager connectivity = (ConnectivityManager) mActivity
		    .getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null) {
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
		    if (info.getState() == NetworkInfo.State.CONNECTED) {
			// 连接ok
			retResult = true;
		    }
		}
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	    Log.e(TAG,
		    "Get network state exception! \r\nDid you forgot to add \r\nandroid.permission.ACCESS_NETWORK_STATE in AndroidManifest.xml？\r\n");
	}

	return retResult;
    }

    /**
     * False without network. Otherwise the joymeng pref is read on the first networked call and
     * cached: a missing or empty value or true returns true, and any other value returns false.
     */
    public boolean haveSupportAd() {
	if (!IsNetworkAvaliable()) {
	    return false;
	}
	if (mFirstTime) {
	    mHaveSupport = JoyAdPriorityPref
		    .getString(JoyAdType.joymeng.toString());
	    mFirstTime = false;
	}
	if (mHaveSupport == null || mHaveSupport.trim().equals("")) {

	} else if (mHaveSupport.trim().equals("true")) {
	    Log.e(TAG, "return true");
	    return true;
	} else {
	    Log.e(TAG, "return false");
	    return false;
	}
	return true;
    }

    /**
     * 10000 without network. Otherwise the switchtime pref is read once and cached: a null or
     * empty value returns -1, and a non-numeric value throws NumberFormatException to the caller.
     */
    public int getSwitchTime() {
	if (!IsNetworkAvaliable()) {
	    return 10000;
	}
	if (mFirstGetSwitchTime) {
	    mSwitchString = JoyAdPriorityPref.getString("switchtime");
	    mFirstGetSwitchTime = false;
	}
	if (mSwitchString != null) {
	    if (mSwitchString.trim().equals("")) {
		return -1;
	    } else {
		return Integer.parseInt(mSwitchString);
	    }
	} else {
	    return -1;
	}
    }

    public void gameExit(Activity act) {
	act.finish();
	// System.exit ends the process right after finish, so later lifecycle callbacks may not run.
	System.exit(0);
    }

    public String getAdUnionVersion() {
	return VERSION;
    }
}
