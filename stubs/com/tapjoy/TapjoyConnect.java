// Stand-in for com.tapjoy.TapjoyConnect of the Tapjoy Android SDK (not available here): only the
// members the ad union calls. A full screen ad request answers on the main looper, as a served ad
// would; a loaded ad stays loaded, and showFullScreenAd puts it up as a plain dialog naming the
// network.
package com.tapjoy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TapjoyConnect {
	private static TapjoyConnect mInstance = null;
	private final Context mContext;
	private final String mAppId;
	private String mCurrencyId = null;
	private boolean mLoaded = false;

	private TapjoyConnect(Context context, String appId) {
		mContext = context;
		mAppId = appId;
	}

	/**
	 * The secret key is ignored in this stub, unlike Tapjoy, which needs it to connect.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		mInstance = new TapjoyConnect(context, appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return mInstance;
	}

	public void getFullScreenAdWithCurrencyID(final String currencyId,
			final TapjoyFullScreenAdNotifier notifier) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mCurrencyId = currencyId;
				mLoaded = true;
				notifier.getFullScreenAdResponse();
			}
		});
	}

	public void showFullScreenAd() {
		if (!mLoaded) {
			return;
		}
		new AlertDialog.Builder(mContext).setTitle("Tapjoy")
				.setMessage("Tapjoy full screen ad " + mAppId + " " + mCurrencyId)
				.setPositiveButton("Close", null).show();
	}
}
