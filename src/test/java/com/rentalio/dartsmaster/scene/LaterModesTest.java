package com.rentalio.dartsmaster.scene;

import static com.rentalio.dartsmaster.GameTestSupport.boot;
import static com.rentalio.dartsmaster.GameTestSupport.entity;
import static com.rentalio.dartsmaster.GameTestSupport.finish;
import static com.rentalio.dartsmaster.GameTestSupport.idle;
import static com.rentalio.dartsmaster.GameTestSupport.scene;
import static com.rentalio.dartsmaster.GameTestSupport.tap;
import static com.rentalio.dartsmaster.scene.ModeTestSupport.addAccelerometer;
import static com.rentalio.dartsmaster.scene.ModeTestSupport.fly;
import static com.rentalio.dartsmaster.scene.ModeTestSupport.texture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentalio.dartsmaster.GameActivity;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.ArrowSpriter;
import com.rentalio.dartsmaster.entity.IGameEnum;
import com.rentalio.dartsmaster.rule.ModeInfoRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The modes after Easy, each reached as the game does (unlocked in the DB, chosen in mode select,
 * its help first), and the achievements screen; the first darts of each mode fly with no wind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LaterModesTest {
	private ActivityController<GameActivity> mController;
	private GameActivity mAct;

	@Before
	public void setUp() {
		addAccelerometer();
		mController = boot();
		mAct = mController.get();
		idle(4000); // the menu is in
	}

	@After
	public void tearDown() {
		finish(mController);
	}

	@Test
	public void avoidanceShieldEndsTheDartUnlessProtectedEachHitEarnsItsBonusAndGameOverLeadsOn() {
		// 315 is the y of Avoidance's bar in mode select.
		BaseModeScene m = play("AvoidanceModeScene", 315);
		fly(m, Float.NaN, 99); // hands off, into the shield at 60 m
		// The shield stops the dart early.
		assertTrue(m.mRunTimes < 2);
		assertTrue(entity(mAct, "whitebg").getEntity().isVisible());
		idle(2500);
		// The blocked dart scored nothing; dart 2 is next.
		assertEquals(2, m.mArrowIndex);
		assertEquals(0, m.mSumScore);

		fly(m, Float.NaN, 0.1f);
		tap(mAct, "btnProtection"); // the same shield, 4 s of protection
		assertTrue(m.mArcherSpriter.isProtection());
		fly(m, Float.NaN, 99);
		assertTrue(m.mRunTimes > 9);
		idle(2000);
		// 100 + 3 * 50 = 250.
		assertEquals(100 + 3 * 50, m.mSumScore); // centre and the dart's bonus

		fly(m, Float.NaN, 99); // the target off centre: the 80 ring, and 4 * 50
		idle(2500);
		// 250 + 80 + 4 * 50 = 530, past the 500 that unlocks MultiRing.
		assertEquals(250 + 80 + 200, m.mSumScore);
		assertTrue(new ModeInfoRule(mAct).getModeInfo("MultiRingModeScene").isStart());
		assertTrue(entity(mAct, "unlockbar").getEntity().isVisible());
		assertTrue(entity(mAct, "btnProtection").isDisabled()); // once per game

		// The game ends by itself within 90 s.
		for (int i = 0; i < 90 && !(scene(mAct) instanceof GameOverScene); i++) {
			idle(1000);
		}
		// The score shown equals the saved best: this was the mode's first game.
		assertEquals("Score:" + new ModeInfoRule(mAct).getModeInfo("AvoidanceModeScene").getMaxScore(),
				((Text) entity(mAct, "txt_Score")).getEntity().getText().toString());
		assertFalse(entity(mAct, "btn_nextMode").isDisabled());
		tap(mAct, "btn_nextMode");
		idle(300);
		assertTrue(scene(mAct) instanceof HelpScene);
		// The next mode is set before its help shows.
		assertSame(MultiRingModeScene.class, GameConfig.mPlayModeScene);
		idle(2000);
		tap(mAct, 240, 400);
		idle(300);
		assertTrue(scene(mAct) instanceof MultiRingModeScene);
	}

	@Test
	public void multiRingCircleAddsTwentyAndTwiceSendsASecondDart() {
		BaseModeScene m = play("MultiRingModeScene", 448);
		fly(m, Float.NaN, 99); // through the circle at 60 m, into the centre
		idle(1500);
		// Circle 20 plus centre 100.
		assertEquals(20 + 100, m.mSumScore);

		fly(m, Float.NaN, 0.1f);
		tap(mAct, "btnTwice");
		idle(300);
		assertNotNull(m.mArcherSpriter.getOtherArrowSprite());
		// The split moves this dart 49 px left of the centre x 240.
		assertEquals(240 - 49, m.mArcherSpriter.getX(), 0.01);
		fly(m, Float.NaN, 3.5f); // the circle at 120 m passes 49 px right of the dart: the second dart takes it
		idle(800);
		// The second dart's circle counts double: 120 + 2 * 20 = 160.
		assertEquals(120 + 20 * 2, m.mSumScore);
		idle(1000); // the darts come together again
		assertNull(m.mArcherSpriter.getOtherArrowSprite());
		assertEquals(240, m.mArcherSpriter.getX(), 0.01);
		fly(m, Float.NaN, 99);
		idle(1500);
		// 160 + 100: a centre alone this time.
		assertEquals(160 + 100, m.mSumScore);

		ArrowSpriter split = new ArrowSpriter(m, 100, 0, true); // a split stopped early does not come back a second time
		m.getScene().attachChild(split);
		split.playTwice(0.2f, 0.5f, null);
		idle(300);
		split.stopTwice();
		idle(1000);
		// It stays at x 100, where it started.
		assertEquals(100, split.getX(), 0.01);
	}

	@Test
	public void bullseyeScoresOnlyTheCentreAMissEndsTheGameAndAchievementsScroll() {
		BaseModeScene m = play("BullseyeModeScene", 586);
		assertSame(WSWAndEngineActivity.getResourceManager().getTextureRegion(m, "HitGrass3"), texture(m, IGameEnum.EnumProp.HitGrass3));
		fly(m, Float.NaN, 99);
		idle(1500);
		// A centre scores 200 in this mode.
		assertEquals(100 * 2 * 1, m.mSumScore);
		assertEquals(1, m.mSumTargetCenter);

		fly(m, Float.NaN, 0.1f);
		fly(m, -30, 99); // 30 px left of the centre: an 80 elsewhere, nothing here
		idle(2500);
		// One miss ends the game at once.
		assertTrue(scene(mAct) instanceof GameOverScene);
		assertEquals("Score:" + (200 + 10 * m.mSumGold), ((Text) entity(mAct, "txt_Score")).getEntity().getText().toString());
		assertTrue(entity(mAct, "btn_nextMode").isDisabled()); // the last mode

		tap(mAct, "btn_achievement");
		idle(300);
		IEntity list = entity(mAct, "mainContent").getEntity();
		ArrayList<String> unlocked = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			Sprite bar = (Sprite) list.getChild(i);
			// Bars lie 135 px apart from y 116.
			assertEquals(116 + 135 * i, bar.getY(), 0);
			if (bar.getTextureRegion() == WSWAndEngineActivity.getResourceManager().getTextureRegion(scene(mAct), "bar_unlock")) {
				unlocked.add(((org.andengine.entity.text.Text) bar.getChild(0)).getText().toString());
			}
		}
		assertEquals(9, list.getChildCount());
		// After these games only the first two achievements are unlocked.
		assertEquals(Arrays.asList("Beginner", "Sharpshooter"), unlocked);
		drag(600, 300);
		// The list follows the finger: a 300 px drag moves it to y -300.
		assertEquals(-300, list.getY(), 0.01);
		drag(650, 150); // past the end: back to the last bar
		// The limit -656 keeps the last of 9 bars, at y 116 + 135 * 8 = 1196, on screen.
		assertEquals(-656, list.getY(), 0.01);
		tap(mAct, "btn_return");
		idle(300);
		// Return leads to the menu, not back to game over.
		assertTrue(scene(mAct) instanceof IndexScene);
	}

	// ===========================================================
	// A player
	// ===========================================================

	/** Unlocks the modes up to this one, as 500 points in each earlier mode would, and starts it from mode select. */
	private BaseModeScene play(String mode, float barY) {
		ModeInfoRule modes = new ModeInfoRule(mAct);
		// Unlocks gameScenes[1] up to the given mode, none for gameScenes[0]; a mode not in the
		// array runs off its end.
		for (int i = 1; !GameConfig.gameScenes[i - 1].equals(mode); i++) {
			modes.modeStart(GameConfig.gameScenes[i]);
		}
		tap(mAct, "btn_start");
		idle(300);
		tap(mAct, 240, barY);
		idle(300);
		assertTrue(scene(mAct) instanceof HelpScene);
		idle(2000);
		tap(mAct, 240, 400);
		idle(300);
		return (BaseModeScene) scene(mAct);
	}

	private static void frame() {
		// About one frame at 60 per second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	/** Drags a finger up the achievement list, from y0 to y1 in steps of 50 px, and lets go. */
	private void drag(float y0, float y1) {
		// The game's view is the content's first child.
		View view = ((ViewGroup) mAct.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, y0, 0));
		frame();
		// Moves in 50 px steps: 600 to 300 is six moves. If the distance is no multiple of 50, the
		// last move stops short, and ACTION_UP still lands at y1.
		for (float y = y0 - 50; y >= y1; y -= 50) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 240, y, 0));
			frame();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 240, y1, 0));
		// Lets the list settle after the release.
		idle(500);
	}
}
