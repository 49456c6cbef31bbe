/*
 * Robolectric tests for the demo MainActivity's buttons: each ad-point button shows a dialog whose
 * title names the network chosen for it, the start button opens the store page, the banner buttons
 * show and hide a bottom banner, and the have-support button shows the exit ad and tears the union
 * down. Every click is followed by settle, so the union's looper thread and the main looper finish
 * their work before anything is checked.
 */
package com.garsario.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garsario.adunion.mix.JoyAdSupportContainter;
import com.garsario.adunion.mix.JoyAdUnionTest;
import com.garsario.suckad2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;

	@Before
	public void setUp() {
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
	}

	@After
	public void tearDown() {
		// Runs the activity through to destroy and then settles the loopers, so work posted while
		// shutting down finishes inside this test rather than the next.
		mController.pause().stop().destroy();
		JoyAdUnionTest.settle();
	}

	private void click(int id) {
		mActivity.findViewById(id).performClick();
		JoyAdUnionTest.settle();
	}

	/** Clicks the button and returns the title of the dialog shown last. */
	private CharSequence shownAfter(int id) {
		click(id);
		// Reads the latest dialog, so a click that shows nothing would return the previous
		// dialog's title.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
	}

	@Test
	public void eachAdPointShowsAnAdOfTheNetworkChosenForIt() {
		// the first click starts the union; its show waits for the init chain to end
		assertEquals("Tapjoy", shownAfter(R.id.gameexit));
		assertEquals("AdMob", shownAfter(R.id.gamepause));
		assertEquals("PlayHaven", shownAfter(R.id.gamegift));
		// no priority for gamedefault: the first supported network of the chain
		assertEquals("Chartboost", shownAfter(R.id.gamedefault));
	}

	@Test
	public void gamedetailOpensTheStorePage() {
		click(R.id.gamestart);
		Intent it = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market://details?id=com.rentalio.dartsmaster", it.getDataString());
		assertEquals("com.android.vending", it.getPackage());
	}

	@Test
	public void bannerShowsAtTheBottomAndCloses() {
		click(R.id.showbanner);
		ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
		// The banner is expected to be the last child added to the content frame.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		click(R.id.closebanner);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void haveSupportShowsTheExitAdAndReleasesTheUnion() {
		click(R.id.gamepause);
		assertEquals("Tapjoy", shownAfter(R.id.havesupportad));
		// After the exit ad, the container holds no support for gameexit, showing that the union
		// was released.
		assertNull(JoyAdSupportContainter.getInstance().getSupport("gameexit"));
	}
}
