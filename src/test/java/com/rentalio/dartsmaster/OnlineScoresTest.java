package com.rentalio.dartsmaster;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenvetix.plugins.moreapps.NetScoreBO;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The score service's answers to the requests NetScoreRule builds (issue 9 drives them from HighScoreScene). */
@RunWith(RobolectricTestRunner.class)
public class OnlineScoresTest {

	@After
	public void tearDown() {
		GameServer.stop();
	}

	static String get(String query) {
		Context ctx = RuntimeEnvironment.getApplication();
		return NetScoreBO.getInstance().GetServiceData(ctx, ctx.getString(R.string.service_data_path) + query);
	}

	static String rank(int score, int isInsert, int id, String mode) {
		return get("method=getRank&phone_id=null&game_id=dartsmasterEn&score=" + score + "&is_insert=" + isInsert
				+ "&name=Guest&pageSize=10&id=" + id + "&mode=" + mode + "&unique=1");
	}

	static String page(int page, String mode) {
		return get("method=getRankTop&game_id=dartsmasterEn&npage=" + page + "&pageSize=10&mode=" + mode);
	}

	@Test
	public void ranksAndPagesComeFromTheScoresSent() throws Exception {
		GameServer.start(18080);
		// id:rank:count:pages, fresh ids from one sequence, one board per mode
		assertEquals("1000:1:1:1", rank(10, 1, 1, "EasyModeScene"));
		for (int s = 20; s <= 100; s += 10)
			rank(s, 1, 1, "EasyModeScene");
		assertEquals("1010:1:11:2", rank(110, 1, 1, "EasyModeScene"));
		assertEquals("1011:1:1:1", rank(5, 1, 1, "BullseyeModeScene"));
		// an equal score ranks after the one sent earlier
		assertEquals("1012:2:12:2", rank(110, 1, 1, "EasyModeScene"));
		assertEquals("1000:12:12:2", rank(10, 0, 1000, "EasyModeScene"));
		assertEquals("3:0:12:2", rank(10, 0, 3, "EasyModeScene"));

		String[] first = page(1, "EasyModeScene").split(";");
		assertEquals(10, first.length);
		assertEquals("1:Guest:110", first[0]);
		assertEquals("10:Guest:30", first[9]);
		assertEquals("11:Guest:20;12:Guest:10", page(2, "EasyModeScene"));
		assertEquals("", page(3, "EasyModeScene"));
	}
}
