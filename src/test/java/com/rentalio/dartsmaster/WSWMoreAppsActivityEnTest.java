/*
 * Robolectric tests of the English "more apps" screen. open() builds and resumes the activity,
 * waits for its background update thread and runs the message it posts to the main looper. Only
 * then are the list rows checked for name, remark, icon colour and text contrast, along with the
 * view intents that clicks start. The first test runs with no server, so the bundled list shows.
 * The second starts a local GameServer on port 18080 and expects that server's list, a downloaded
 * icon and an empty reply to the follow-up request. tearDown stops the server after every test.
 */
package com.rentalio.dartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetix.plugins.moreapps.AppInfo;
import com.zenvetix.plugins.moreapps.NetScoreBO;
import com.zenvetix.plugins.moreapps.SDCardFileRule;
import com.zenvetix.plugins.moreapps.WSWGameRule;
import com.zenvetix.plugins.moreapps.WSWMoreAppsActivity;

import java.io.File;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WSWMoreAppsActivityEnTest {
	/**
	 * Prefix of every expected store link; tests append the package suffix and compare it with the
	 * started intent's data string.
	 */
	static final String PLAY = "https://play.google.com/store/apps/details?id=com.zenvetix.";

	@Before
	public void setUp() {
		// the rule keeps its activity until that is destroyed; each test has its own app and database
		WSWGameRule.Instance = null;
	}

	@After
	public void tearDown() {
		// Runs after both tests, so port 18080 is released before the next test starts the server
		// again.
		GameServer.stop();
	}

	/**
	 * setup() takes the activity through create, start and resume. The loop then joins every live
	 * thread whose class is nested in WSWMoreAppsActivity, for up to 20 s each.
	 */
	static WSWMoreAppsActivityEn open() throws InterruptedException {
		WSWMoreAppsActivityEn act = Robolectric.buildActivity(WSWMoreAppsActivityEn.class).setup().get();
		// waits for the update thread of loadData(), then delivers its message
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getEnclosingClass() == WSWMoreAppsActivity.class)
				t.join(20000);
		// Without this idle, the update thread's message would still sit in the queue and the rows
		// would show the list from before the update.
		shadowOf(Looper.getMainLooper()).idle();
		return act;
	}

	static View row(WSWMoreAppsActivityEn act, int i) {
		ListView lv = (ListView) act.findViewById(R.id.game_listview);
		// A null convertView makes the adapter build a fresh row on each call, so every row(...)
		// call returns a new view.
		return lv.getAdapter().getView(i, null, lv);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int iconColour(View row) {
		// Reads the pixel at (24, 24) and masks off alpha, so 0xff8b4513 compares as 0x8b4513; a
		// bitmap smaller than 25x25 pixels would throw here.
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgIco)).getDrawable()).getBitmap().getPixel(24, 24) & 0xffffff;
	}

	/** How far a row's text, laid over the screen's background, stands out from it in brightness (0-255). */
	static float contrast(WSWMoreAppsActivityEn act, View row, int id) {
		TypedValue bg = new TypedValue();
		// With resolveRefs true, bg.data holds the resolved background colour, not a resource
		// reference.
		act.getTheme().resolveAttribute(android.R.attr.colorBackground, bg, true);
		int c = ((TextView) row.findViewById(id)).getCurrentTextColor();
		// Opaque black text on white gives 255/255 × |0 − 255| = 255; at half alpha it would be
		// about 127.5.
		return Color.alpha(c) / 255f * Math.abs(brightness(c) - brightness(bg.data));
	}

	static float brightness(int c) {
		// The weights add up to 1, so white scores 255 and black scores 0, the same 0–255 range as
		// the threshold of 100.
		return 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
	}

	@Test
	public void listsTheSixBundledGamesAndOpensTheirStorePages() throws Exception {
		WSWMoreAppsActivityEn act = open();
		ListView lv = (ListView) act.findViewById(R.id.game_listview);
		String[] names = { "Archer Master", "Riding Hero", "Enemy at the Gate", "Bar Story", "Blade II", "ChibiWar II" };
		int[] colours = { 0x8b4513, 0xff8c00, 0x556b2f, 0xc71585, 0x708090, 0xdc143c };
		assertEquals(6, lv.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			assertEquals(names[i], text(row(act, i), R.id.tvName));
			assertEquals(colours[i], iconColour(row(act, i)));
		}
		assertEquals("Flying with arrows.", text(row(act, 0), R.id.tvRemark));
		assertTrue(contrast(act, row(act, 0), R.id.tvName) > 100);
		assertTrue(contrast(act, row(act, 0), R.id.tvRemark) > 100);

		lv.performItemClick(row(act, 0), 0, 0);
		Intent open = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(PLAY + "en.gm.archermaster", open.getDataString());
		// The "more" button inside a row opens the same store page as a click on that row.
		row(act, 4).findViewById(R.id.btnMore).performClick();
		assertEquals(PLAY + "en.gm.sanguo.blade2", shadowOf(act).getNextStartedActivity().getDataString());
		// an entry without a link opens the games site, with a scheme a browser handles
		((AppInfo) lv.getAdapter().getItem(1)).setMoreURL(null);
		lv.performItemClick(row(act, 1), 1, 0);
		assertEquals("http", shadowOf(act).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void updatesTheListFromTheServer() throws Exception {
		// The server must be up before open(), because the update thread queries it during
		// loadData().
		GameServer.start(18080);
		WSWMoreAppsActivityEn act = open();
		ListView lv = (ListView) act.findViewById(R.id.game_listview);
		String[] names = { "Pool Shark", "Archer Master", "Riding Hero", "Enemy at the Gate", "Bar Story", "ChibiWar II" };
		assertEquals(6, lv.getAdapter().getCount());
		for (int i = 0; i < 6; i++)
			assertEquals(names[i], text(row(act, i), R.id.tvName));
		assertEquals("Exciting Knight Runner Game, now with night races.", text(row(act, 2), R.id.tvRemark));
		String root = SDCardFileRule.Instance.GetMoreImgFullPath();
		assertTrue(new File(root, "poolshark_en.png").exists());
		assertEquals(0x2e8b57, iconColour(row(act, 0)));
		// Blade II is missing from the server's list, so its icon is never downloaded.
		assertFalse(new File(root, "blade2_en.png").exists());

		lv.performItemClick(row(act, 0), 0, 0);
		assertEquals(PLAY + "en.gm.poolshark", shadowOf(act).getNextStartedActivity().getDataString());
		// the app now holds every game at the server's version: nothing more to send
		String url = WSWGameRule.Instance.GetServerEquesData(act.getString(R.string.wswGameServerURL), "en");
		assertEquals("<games></games>", NetScoreBO.getInstance().GetServiceData(act, url));
	}
}
