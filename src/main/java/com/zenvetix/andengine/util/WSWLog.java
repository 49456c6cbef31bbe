/*
 * Android logging wrapper that drops every message unless debugging was switched on through
 * enable. Each level method uses the module name both as the Android tag and as a bracketed prefix
 * on the message. The one-argument i logs under the fixed tag "WSW".
 */
package com.zenvetix.andengine.util;

import android.util.Log;

/**
 * This object is responsible for displaying log information. Log type:
 * verbose, debug, info, warn, error.
 * 
 */
public class WSWLog {

	/**
	 * Static and false by default, so nothing is logged until enable(true) is called.
	 */
	private static boolean IS_DBG = false;

	/**
	 * @param isDebug
	 *            whether to enable show debugging information
	 */
	public static void enable(boolean isDebug, DebugUtil.Module... showModules) {
		IS_DBG = isDebug;
		// A null or empty module list leaves DebugUtil's module list unchanged; the log methods
		// here never consult that list.
		if (showModules != null && showModules.length > 0) {
			DebugUtil.addShowModule(showModules);
		}
	}

	public static void i(String msg) {
		if (IS_DBG) {
			Log.i("WSW", getTAG() + msg);
		}
	}

	/************************************************ V ***************************************************/

	public static void v(String module, String message) {
		if (IS_DBG) {
			// For example, v("NET", "up") logs with tag "NET" and message "[NET] up".
			Log.v(module, getTAG(module) + message);
		}
	}

	/************************************************ D ***************************************************/

	public static void d(String module, String message) {
		if (IS_DBG) {
			Log.d(module, getTAG(module) + message);
		}
	}

	/************************************************ I ***************************************************/

	public static void i(String module, String message) {
		if (IS_DBG) {
			Log.i(module, getTAG(module) + message);
		}
	}

	/************************************************ W ***************************************************/

	public static void w(String module, String message) {
		if (IS_DBG) {
			Log.w(module, getTAG(module) + message);
		}
	}

	/************************************************ E ***************************************************/

	public static void e(String module, String message) {
		if (IS_DBG) {
			Log.e(module, getTAG(module) + message);
		}
	}

	/****************************** private method ***********************************/

	private static String getTAG() {
		return "[WSW] ";
	}

	private static String getTAG(String module) {
		return "[" + module + "] ";
	}

}
