package com.garsario.adunion;

import android.app.Activity;

/**
 * What an ad union offers its host: init with the activity, show at a named ad point, resume and
 * destroy.
 */
public abstract class JoyAdInitilizer {

	public abstract void initAd(Activity act);

	/**
	 * adPoint is a named ad point, the key of a point priority.
	 */
	public abstract void showAd(String adPoint);

	public abstract void resumeAd(Activity act);

	public abstract void destroyAd();
}
