/*
 * Robolectric tests for the score-submit activity against a local GameServer: the dialog's texts,
 * submitting a name and score, the failure path with no server, cancelling, and the Chinese texts
 * under a zh locale. The network work runs on a background thread, so idleUntil keeps idling the
 * main looper until the activity finishes or a list fills. The server is stopped after every test,
 * and the tests that need it start it themselves.
 */
package com.garsario.launchui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitScoreActivityTest {

	@After
	public void stopServer() {
		// Runs even when a test fails, so a port left bound cannot break the next test; it is also
		// called in tests that never started a server.
		GameServer.stop();
	}

	/** Idles the main looper until done, for at most 10 s while the background thread works. */
	private static void idleUntil(BooleanSupplier done) {
		// Wall-clock time rather than looper time, because the background thread runs in real
		// time; after 10 s the loop gives up and the caller's assertion reports the failure.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}

	private static SubmitScoreActivity start(long score, String gameId) {
		return Robolectric.buildActivity(SubmitScoreActivity.class,
				new Intent().putExtra("score", score).putExtra("gameId", gameId)).setup().get();
	}

	/** Types the name into the dialog's field, presses SUBMIT and waits for the answer. */
	private static SubmitScoreActivity submit(SubmitScoreActivity activity, String name) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
		((EditText) ((ViewGroup) content.getChildAt(1)).getChildAt(1)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(activity::isFinishing);
		assertTrue(activity.isFinishing());
		// The progress dialog must be gone by the time the activity finishes.
		assertFalse(activity.progressDialog.isShowing());
		return activity;
	}

	@Test
	public void submitReachesTheServerAndOpensTheRankWall() throws Exception {
		GameServer.start(GameServer.DEFAULT_PORT);
		SubmitScoreActivity bob = start(100L, "g1");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Submit score", shadowOf(dialog).getTitle().toString());
		ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
		assertEquals("Score: 100", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals("Name: ", ((TextView) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).getText().toString());

		submit(bob, "Bob");
		assertEquals("Score submitted", ShadowToast.getTextOfLatestToast());
		Intent rankWall = shadowOf(bob).getNextStartedActivity();
		assertEquals(RankWallActivity.class.getName(), rankWall.getComponent().getClassName());
		assertEquals("g1", rankWall.getStringExtra("gameId"));
		// A name holding a colon and a space is sent and comes back unchanged in the list, so the
		// submit and list formats keep it intact.
		submit(start(1234L, "g1"), "Anna: 2");
		submit(start(5000L, "g2"), "Eve");

		ListView list = (ListView) ((ViewGroup) Robolectric.buildActivity(RankWallActivity.class, rankWall)
				.setup().get().findViewById(android.R.id.content)).getChildAt(0);
		// The rank wall loads in the background, so wait until its adapter has rows; the g2 score
		// is absent and the higher score comes first, so the list holds one game, ordered by
		// score.
		idleUntil(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1. Anna: 2 1234", list.getAdapter().getItem(0));
		assertEquals("2. Bob 100", list.getAdapter().getItem(1));
	}

	@Test
	public void withTheServerDownItShowsTheFailureAndCloses() {
		SubmitScoreActivity activity = submit(start(100L, "g1"), "Bob");
		assertEquals("Submit failed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelCloses() {
		SubmitScoreActivity activity = start(100L, "g1");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "zh")
	public void aChineseLocaleGetsTheChineseTexts() {
		start(5L, "g1");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("提交分数", shadowOf(dialog).getTitle().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}
}
