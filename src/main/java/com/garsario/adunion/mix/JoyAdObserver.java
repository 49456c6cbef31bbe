package com.garsario.adunion.mix;

import android.app.Activity;
import android.os.Handler;

import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;

/**
 * Receives the init result of each network, delivered on its handler's thread (JoyAdRspHandler).
 */
public abstract class JoyAdObserver {
	protected Activity mActivity;
	/**
	 * Every result is posted to this handler, so onAdSupport runs on the handler's thread.
	 */
	protected Handler mHandler;

	public JoyAdObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	/**
	 * Called at most once per network for each registration.
	 */
	public abstract void onAdSupport(JoyAdType type, boolean isAvaliable);
}
