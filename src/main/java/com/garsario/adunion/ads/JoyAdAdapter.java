package com.garsario.adunion.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garsario.adunion.mix.JoyAdCfgElement;
import com.garsario.adunion.mix.JoyAdRspHandler;
import com.garsario.adunion.mix.JoyAdSupportContainter;

import java.io.InputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

/**
 * Base of every ad network adapter. The activity, the permissions the manifest requests and the
 * per-network configs of default.properties are static: loadCfg fills them once for all adapters,
 * which are built with no arguments.
 */
public abstract class JoyAdAdapter {

	private static final String TAG = "JoyAdAdapter";

	/**
	 * Networks of the union; the lower-case names are the keys of the settings. none starts the
	 * init chain, maxtype ends it, joymeng is the switch of all ads.
	 */
	public enum JoyAdType {
		/**
		 * These names must match the property prefixes and preference keys exactly.
		 */
		none, chartboost, millennialmedia, mobclix, flurryagent, playhaven, adcolony, sprinkle,
		tapjoy, greystripe, inmobi, admob, jumptap, leadbolt, airpush, domob, mojiva, joymeng,
		maxtype
	}

	/** What a result reports on. */
	public enum JoyAdRcdType {
		init
	}

	/**
	 * Null until loadCfg and again after releaseCfg. The settings readers reach the activity
	 * through this field.
	 */
	public static Activity mActivity = null;
	protected static Collection<String> mPermissions = new HashSet<String>();
	protected static Map<JoyAdType, JoyAdCfgElement> mConfigs = new EnumMap<JoyAdType, JoyAdCfgElement>(
			JoyAdType.class);

	/**
	 * Returns whether init succeeded; adapters also report the result through adResult.
	 */
	public abstract boolean initAd();

	public abstract void showAd();

	public abstract void releaseAd();

	public abstract void resumeAd(Activity act);

	public abstract JoyAdType getTypeId();

	/**
	 * Keeps the activity, reads the permissions the manifest requests and the networks configured
	 * in assets/default.properties (keys "network_field").
	 */
	public static void loadCfg(Activity act) {
		mActivity = act;
		// Cleared first, so a second load replaces the earlier values rather than adding to them.
		mPermissions.clear();
		mConfigs.clear();
		try {
			PackageInfo info = act.getPackageManager().getPackageInfo(act.getPackageName(),
					PackageManager.GET_PERMISSIONS);
			// The array is null when the app requests no permissions.
			if (null != info.requestedPermissions) {
				for (String permission : info.requestedPermissions) {
					mPermissions.add(permission);
				}
			}
		} catch (Exception e) {
			// On failure the permission set stays empty, and reading the configs still goes on.
			Log.e(TAG, "Read permissions failed!");
		}
		try {
			Properties props = new Properties();
			InputStream in = act.getAssets().open("default.properties");
			props.load(in);
			in.close();
			for (String key : props.stringPropertyNames()) {
				for (JoyAdType type : JoyAdType.values()) {
					// A key counts only with the type's name and an underscore, e.g.
					// chartboost_appid. Each network gets one element, however many keys it has.
					if (key.startsWith(type + "_")) {
						mConfigs.put(type, new JoyAdCfgElement(props, type.toString()));
					}
				}
			}
		} catch (Exception e) {
			// Without the file, no network has a config.
			Log.e(TAG, "default.properties not found in assets!");
		}
	}

	public static void releaseCfg() {
		mActivity = null;
		mPermissions.clear();
		mConfigs.clear();
	}

	/** Reports a result to the union; an init result tells whether the network can show ads. */
	protected void adResult(JoyAdType type, JoyAdRcdType rcdType, boolean isOk) {
		JoyAdRspHandler.checkAdSupport(type, isOk);
	}

	protected void showProgressBar() {
		// Three seconds unless an adapter asks for another time.
		showProgressBar(3);
	}

	/**
	 * Shows a loading bar for the given seconds, once for each show the union asked for
	 * (setHaveShowBar).
	 */
	protected void showProgressBar(final int seconds) {
		final Activity act = mActivity;
		// Shows nothing before loadCfg, and nothing when no show was requested.
		if (null == act || !JoyAdSupportContainter.getInstance().isHaveShowBar()) {
			return;
		}
		// Reset before posting, so a second call in the same show draws no second bar.
		JoyAdSupportContainter.getInstance().setHaveShowBar(false);
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final ProgressDialog bar = ProgressDialog.show(act, null, "Loading...");
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						bar.dismiss();
					}
				}, seconds * 1000L);
			}
		});
	}
}
