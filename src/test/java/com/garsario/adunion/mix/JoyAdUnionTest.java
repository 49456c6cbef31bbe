/*
 * Robolectric tests for the ad union that JoyAd starts on a MainActivity: which networks the init
 * chain supports, which one each ad point picks, what adapters do before an ad exists, and how
 * switches, permissions and a missing connection shrink support. Settings go into the
 * JoyAdPriorityPref preferences through mWeb, and support is read from the container singleton's
 * mSupports in key order.
 */
package com.garsario.adunion.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garsario.adunion.JoyAd;
import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;
import com.garsario.adunion.ads.JoyAdChartboost;
import com.garsario.adunion.ads.JoyAdGreystripe;
import com.garsario.adunion.ads.JoyAdJumptap;
import com.garsario.adunion.ads.JoyAdLeadbolt;
import com.garsario.entry.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JoyAdUnionTest {

	/** Runs the union's looper thread and the main looper until both are idle. */
	public static void settle() {
		// Up to 30 rounds, each idling every other looper first and then the main one; it returns
		// as soon as the main looper has nothing queued, and the cap keeps a never-ending exchange
		// from hanging the test.
		for (int i = 0; i < 30; i++) {
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				if (looper != Looper.getMainLooper()) {
					shadowOf(looper).idle();
				}
			}
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * JUnit creates a new test instance for each test method, so each test builds its own
	 * activity.
	 */
	private final MainActivity mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final SharedPreferences mWeb = mActivity.getSharedPreferences("JoyAdPriorityPref",
			Context.MODE_PRIVATE);
	/**
	 * One instance for the whole process, so state left by one test is seen by the next unless
	 * destroyAd clears it.
	 */
	private final JoyAdSupportContainter mContainer = JoyAdSupportContainter.getInstance();

	/**
	 * initAd only starts the chain; settle runs the loopers until it has finished, before support
	 * is read.
	 */
	private JoyAd startUnion() {
		JoyAd ad = new JoyAd();
		ad.initAd(mActivity);
		settle();
		return ad;
	}

	private List<JoyAdType> supported() {
		// A list keeps the key set's order, so the equality checks compare the order as well as
		// the members.
		return new ArrayList<JoyAdType>(mContainer.mSupports.keySet());
	}

	@Test
	public void initChainTakesTheConfiguredNetworksAndSkipsTheOthers() {
		JoyAd ad = startUnion();
		assertEquals(Arrays.asList(JoyAdType.chartboost, JoyAdType.millennialmedia, JoyAdType.playhaven,
				JoyAdType.mobclix, JoyAdType.tapjoy, JoyAdType.greystripe, JoyAdType.admob), supported());
		for (JoyAdType type : supported()) {
			assertEquals(type, mContainer.mSupports.get(type).getTypeId());
		}
		ad.destroyAd();
	}

	@Test
	public void adPointTakesItsFirstSupportedNetworkWithWebPriorityFirst() {
		JoyAd ad = startUnion();
		// Set after the union has started, yet getSupport follows them, so priorities are read
		// when the lookup runs.
		mWeb.edit().putString("gameexit", "jumptap, millennialmedia").putString("gamepause", "nosuch")
				.commit();
		// jumptap has no ids, so is not supported; an unknown name falls back to chain order
		assertEquals(JoyAdType.millennialmedia, mContainer.getSupport("gameexit").getTypeId());
		assertEquals(JoyAdType.chartboost, mContainer.getSupport("gamepause").getTypeId());
		// the store page posts no ad, so destroy need not wait for one
		ad.showAd("gamedetail");
		ad.destroyAd();
		assertNull(mContainer.getSupport("gameexit"));
	}

	private ShadowAlertDialog shown(JoyAd ad, String adPoint) {
		ad.showAd(adPoint);
		settle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void networksShowTheirLoadedAdAndTakeTheirPlacementsInTurn() {
		// The placement string holds an empty entry between two names; the two gamegift shows get
		// first and then second, so the blank one is skipped and placements are taken in turn.
		mWeb.edit().putString("gamepause", "mobclix").putString("playhaven_token", "t")
				.putString("playhaven_secret", "s").putString("playhaven_placement", "first, ,second")
				.commit();
		JoyAd ad = startUnion();
		assertEquals("Mobclix", shown(ad, "gamepause").getTitle());
		assertEquals("PlayHaven content first", shown(ad, "gamegift").getMessage());
		assertEquals("PlayHaven content second", shown(ad, "gamegift").getMessage());
		ad.destroyAd();
	}

	@Test
	public void adaptersShowAndReleaseNothingBeforeTheirAdExists() {
		new JoyAdGreystripe().showAd();
		new JoyAdJumptap().showAd();
		JoyAdLeadbolt leadbolt = new JoyAdLeadbolt();
		leadbolt.showAd();
		leadbolt.releaseAd();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void networksSwitchedOffOrLackingPermissionsAreNotSupported() {
		mWeb.edit().putString("greystripe", "false").commit();
		JoyAd ad = startUnion();
		assertEquals(Arrays.asList(JoyAdType.chartboost, JoyAdType.millennialmedia, JoyAdType.playhaven,
				JoyAdType.mobclix, JoyAdType.tapjoy, JoyAdType.admob), supported());
		ad.destroyAd();

		// Cuts the requested permissions down to three; after the restart only admob remains, and
		// the JoyAdChartboost adapter's initAd returns false.
		shadowOf(mActivity.getPackageManager()).getInternalMutablePackageInfo(
				mActivity.getPackageName()).requestedPermissions = new String[] {
				"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
				"android.permission.READ_PHONE_STATE" };
		ad = startUnion();
		assertEquals(Arrays.asList(JoyAdType.admob), supported());
		assertFalse(new JoyAdChartboost().initAd());
		ad.destroyAd();
	}

	@Test
	public void withoutNetworkNothingLoadsAndShowsWait() {
		ConnectivityManager cm = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network means no connection; the original is saved so the second part can
		// restore it.
		shadowOf(cm).setActiveNetworkInfo(null);
		JoyAd ad = startUnion();
		ad.showAd("gamepause");
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(supported().isEmpty());
		assertFalse(ad.haveSupportAd());
		// 10000 ms is the switch time when nothing is set; the second start shows a switchtime
		// preference of 15000 taking its place.
		assertEquals(10000, ad.getSwitchTime());

		shadowOf(cm).setActiveNetworkInfo(network);
		mWeb.edit().putString("joymeng", "false").putString("switchtime", "15000").commit();
		ad = startUnion();
		assertFalse(ad.haveSupportAd());
		assertEquals(15000, ad.getSwitchTime());
		ad.destroyAd();
	}
}
