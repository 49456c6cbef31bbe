package com.garsario.adunion.mix;

import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;

import java.util.EnumSet;

/**
 * Routes the networks' init results to the one registered observer, posted on the observer's
 * handler. Each network is answered once per registration: an adapter may report the same failure
 * twice (not found, then empty id), and a second answer would move the init chain on twice.
 */
public class JoyAdRspHandler {
	private static JoyAdObserver mObserver = null;
	private static EnumSet<JoyAdType> mAnswered = EnumSet.noneOf(JoyAdType.class);

	public static synchronized void regObserver(JoyAdObserver observer) {
		mObserver = observer;
		// A new registration answers every network again.
		mAnswered.clear();
	}

	public static synchronized void unregObserver() {
		mObserver = null;
	}

	public static synchronized void checkAdSupport(final JoyAdType type, final boolean isAvaliable) {
		// add returns false for a network already answered, which drops the repeat.
		if (null == mObserver || !mAnswered.add(type)) {
			return;
		}
		// Kept in a local, so the post still reaches this observer even after unregObserver.
		final JoyAdObserver observer = mObserver;
		observer.mHandler.post(new Runnable() {
			@Override
			public void run() {
				observer.onAdSupport(type, isAvaliable);
			}
		});
	}
}
