package com.garsario.util;

import android.app.Activity;

/**
 * The game wall page's bridge to Java, bound to its web view as "jsi".
 */
public class JavaScriptInterface {

	private final Activity activity;

	public JavaScriptInterface(Activity activity) {
		this.activity = activity;
	}

}
