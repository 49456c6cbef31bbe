/*
 * Checks that NetUtil.isOnline reports true on a device with no mobile network info and a
 * connected, active Wi-Fi network.
 */
package com.zenvetix.andengine.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
	@Test
	public void aDeviceWithoutMobileRadioIsOnlineOverWifi() {
		Activity act = Robolectric.buildActivity(Activity.class).get();
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi info with detailed state and state connected, subtype 0 and available.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// No mobile info at all; isOnline must still answer without failing.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// The active network is the connected Wi-Fi, which is what makes the device online here.
		shadowOf(cm).setActiveNetworkInfo(wifi);
		assertTrue(NetUtil.isOnline(act));
	}
}
