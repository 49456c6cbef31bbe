package com.rentalio.dartsmaster.scene;

import static com.rentalio.dartsmaster.GameTestSupport.boot;
import static com.rentalio.dartsmaster.GameTestSupport.entity;
import static com.rentalio.dartsmaster.GameTestSupport.finish;
import static com.rentalio.dartsmaster.GameTestSupport.idle;
import static com.rentalio.dartsmaster.GameTestSupport.scene;
import static com.rentalio.dartsmaster.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.rentalio.dartsmaster.GameActivity;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.rule.ModeInfoRule;

import gameserver.GameServer;

import java.net.URL;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** High scores (HighScoreScene): local best, online rank and pages from the stand-in game server, no-network panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HighScoreSceneTest {
	/**
	 * The mode buttons; exactly one is shown pushed, as tile 1.
	 */
	private static final String[] MODES = { "btn_Easy", "btn_Avoidance", "btn_Multiring", "btn_Hit" };
	private ActivityController<GameActivity> mController;
	private GameActivity mAct;

	/** The game started and its intro played: the menu is shown. */
	private void menu() {
		mController = boot();
		mAct = mController.get();
		idle(4000);
	}

	@After
	public void tearDown() {
		// Runs after every test; mController stays null if it failed before menu().
		GameServer.stop();
		if (mController != null)
			finish(mController);
	}

	private String text(String id) {
		return ((Text) entity(mAct, id).getEntity()).getText().toString();
	}

	private boolean visible(String id) {
		return entity(mAct, id).getEntity().isVisible();
	}

	/** After the scene's loading: the high scores are shown with this mode button pushed (alone) and this best score. */
	private void assertOpened(String modeButton, String best) {
		idle(300);
		assertEquals("HighScoreScene", scene(mAct).getSceneConfig().getName());
		for (String id : MODES)
			assertEquals(id, id.equals(modeButton) ? 1 : 0, ((TiledSprite) entity(mAct, id).getEntity()).getCurrentTileIndex());
		assertEquals(best, text("txt_Score"));
	}

	/** The shown rows "rank name score", a '*' after a row drawn yellow (the player's). */
	private String rows() {
		IEntity layer = entity(mAct, "scoreLayer").getEntity();
		StringBuilder sb = new StringBuilder();
		// Each row is three texts: rank, name, score.
		for (int i = 0; i < layer.getChildCount(); i += 3) {
			Text rank = (Text) layer.getChild(i);
			// Hidden slots are skipped, so a short page lists only its rows. Yellow has blue 0,
			// which marks the player's row.
			if (rank.isVisible())
				sb.append(rank.getText()).append(' ').append(((Text) layer.getChild(i + 1)).getText()).append(' ')
						.append(((Text) layer.getChild(i + 2)).getText()).append(rank.getColor().getBlue() == 0 ? "*," : ",");
		}
		return sb.toString();
	}

	private void network(boolean connected) {
		// Only the active network changes; the broadcast that tells the game is sent on its own
		// (see the no-network test).
		ConnectivityManager cm = (ConnectivityManager) mAct.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	@Test
	public void rankButtonsOfMenuModeSelectAndGameOverOpenTheirModeWithItsBestScore() {
		menu();
		ModeInfoRule modes = new ModeInfoRule(mAct);
		// Saved before the scene opens, so it is shown as the best.
		modes.saveScore("EasyModeScene", 120);
		tap(mAct, "btn_rank");
		assertOpened("btn_Easy", "120");

		// mode select: the rank button on the Avoidance bar (unlocked, help seen)
		modes.modeStart("AvoidanceModeScene");
		modes.showHelp("AvoidanceModeScene");
		modes.saveScore("AvoidanceModeScene", 340);
		tap(mAct, "btn_return");
		idle(500);
		tap(mAct, "btn_start");
		idle(500);
		assertEquals("ModeSelectScene", scene(mAct).getSceneConfig().getName());
		// The rank button on the Avoidance bar, by its position.
		tap(mAct, 427, 340);
		assertOpened("btn_Avoidance", "340");

		// game over: an Easy game (help first), then its rank button
		tap(mAct, "btn_return");
		idle(500);
		tap(mAct, "btn_start");
		idle(500);
		tap(mAct, 240, 180);
		idle(2500);
		tap(mAct, 240, 400);
		// Waits up to 150 s for the Easy game to end by itself.
		for (int s = 0; s < 150 && !"GameOverScene".equals(scene(mAct).getSceneConfig().getName()); s++)
			idle(1000);
		// The first field of the game-over parameters is the score; the best shown is the higher
		// of it and 120.
		int score = Integer.parseInt(GameConfig.gameOverParms.split(",")[0]);
		tap(mAct, "btn_rank");
		assertOpened("btn_Easy", Integer.toString(Math.max(120, score)));
	}

	@Test
	public void withTheServerTheBestIsUploadedTheRankShownAndPagesTurn() throws Exception {
		GameServer.start(GameServer.DEFAULT_PORT);
		// 25 scores from 1000 down to 760, 10 apart, named P0 to P24.
		for (int i = 0; i < 25; i++)
			new URL("http://127.0.0.1:18080/mobsrv/score.do?method=getRank&game_id=dartsmasterEn&mode=EasyModeScene&score="
					+ (1000 - 10 * i) + "&is_insert=1&name=P" + i + "&pageSize=10").openStream().close();
		menu();
		ModeInfoRule modes = new ModeInfoRule(mAct);
		// 905 lies between P9 (910) and P10 (900): rank 11.
		modes.saveScore("EasyModeScene", 905);
		tap(mAct, "btn_rank");
		assertOpened("btn_Easy", "905");
		// uploaded: the local row now holds the server's id and is no longer pending
		assertTrue(modes.showNoUpDatas().isEmpty());
		assertTrue(modes.getModeInfo("EasyModeScene").getId() >= 1000);
		// ten better scores: rank 11, shown on page 2 with the player's row marked
		assertEquals("11", text("txt_Rank"));
		// Pages of 10: rank 11 opens page 2, ranks 11 to 20.
		assertEquals("11 Guest 905*,12 P10 900,13 P11 890,14 P12 880,15 P13 870,16 P14 860,17 P15 850,18 P16 840,19 P17 830,20 P18 820,", rows());
		assertFalse(entity(mAct, "btn_left").isDisabled());
		tap(mAct, "btn_right");
		// 25 seeded rows plus the player's make 26, so the last page holds 6.
		assertEquals("21 P19 810,22 P20 800,23 P21 790,24 P22 780,25 P23 770,26 P24 760,", rows());
		assertTrue(entity(mAct, "btn_right").isDisabled());
		tap(mAct, "btn_left");
		// Two taps back reach page 1, where left is disabled.
		tap(mAct, "btn_left");
		assertTrue(rows().startsWith("1 P0 1000,2 P1 990,"));
		assertEquals(10, rows().split(",").length);
		assertFalse(rows().contains("*"));
		assertTrue(entity(mAct, "btn_left").isDisabled());
		// another mode: its own (empty) board
		tap(mAct, "btn_Multiring");
		assertEquals("", text("txt_Rank") + rows());
		assertEquals("0", text("txt_Score"));
	}

	@Test
	public void withoutNetworkThePanelShowsItsButtonOpensTheSettingsAndTheBoardComesBack() throws Exception {
		menu();
		// Cut before the scene opens, so it shows the no-network panel at once.
		network(false);
		new ModeInfoRule(mAct).saveScore("EasyModeScene", 50);
		tap(mAct, "btn_rank");
		assertOpened("btn_Easy", "50");
		assertTrue(visible("noNetWorkBg") && visible("btn_setNetWork"));
		assertFalse(visible("btn_left") || visible("btn_right"));
		assertEquals("", text("txt_Rank"));
		tap(mAct, "btn_setNetWork");
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(mAct).getNextStartedActivity().getAction());

		// the network comes back: the best is uploaded and the board shown
		GameServer.start(GameServer.DEFAULT_PORT);
		network(true);
		// The connectivity broadcast makes the open scene check again.
		mAct.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(50);
		assertFalse(visible("noNetWorkBg") || visible("btn_setNetWork"));
		assertTrue(visible("btn_left") && visible("btn_right"));
		// On the fresh server only the player's 50 is ranked: rank 1.
		assertEquals("1", text("txt_Rank"));
		assertEquals("1 Guest 50*,", rows());

		// back in the game (e.g. from the settings) with the network gone: checked again
		network(false);
		// Pausing and resuming triggers the check as well.
		mController.pause().resume();
		idle(50);
		assertTrue(visible("noNetWorkBg") && visible("btn_setNetWork"));
		assertEquals("", text("txt_Rank"));
	}
}
