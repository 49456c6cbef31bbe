package com.garsario.adunion.mix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsario.adunion.JoyAd;
import com.garsario.adunion.ads.JoyAdAdapter.JoyAdType;
import com.garsario.entry.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JoyAdUnionTest {

	/** Runs the union's looper thread and the main looper until both are idle. */
	public static void settle() {
		for (int i = 0; i < 30; i++) {
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				if (looper != Looper.getMainLooper()) {
					shadowOf(looper).idle();
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void initChainTakesTheConfiguredNetworksAndSkipsTheOthers() {
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		JoyAd ad = new JoyAd();
		ad.initAd(act);
		settle();
		JoyAdSupportContainter container = JoyAdSupportContainter.getInstance();
		assertEquals(Arrays.asList(JoyAdType.chartboost, JoyAdType.millennialmedia, JoyAdType.playhaven,
				JoyAdType.mobclix, JoyAdType.tapjoy, JoyAdType.greystripe, JoyAdType.admob),
				new ArrayList<JoyAdType>(container.mSupports.keySet()));
		for (JoyAdType type : container.mSupports.keySet()) {
			assertEquals(type, container.mSupports.get(type).getTypeId());
		}
		ad.destroyAd();
	}
}
