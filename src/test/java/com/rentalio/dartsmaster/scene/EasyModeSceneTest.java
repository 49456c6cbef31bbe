/*
 * Plays Easy mode the way a player would, on a 480×800 mdpi screen. setUp adds an accelerometer,
 * boots GameActivity, waits out the intro and taps start, so each test begins on mode select.
 * Tests tap entities by id or screen position and move time forward with idle. They read scores
 * from the scene's fields (mSumScore, mSumGold, mSumTargetCenter) and saved results through
 * ModeInfoRule or AchievementInfoRule. adSince compares the latest AlertDialog with one taken
 * earlier to tell whether an ad dialog appeared in between. tearDown finishes the activity.
 */
package com.rentalio.dartsmaster.scene;

import static com.rentalio.dartsmaster.GameTestSupport.boot;
import static com.rentalio.dartsmaster.GameTestSupport.entity;
import static com.rentalio.dartsmaster.GameTestSupport.finish;
import static com.rentalio.dartsmaster.GameTestSupport.idle;
import static com.rentalio.dartsmaster.GameTestSupport.scene;
import static com.rentalio.dartsmaster.GameTestSupport.tap;
import static com.rentalio.dartsmaster.scene.ModeTestSupport.addAccelerometer;
import static com.rentalio.dartsmaster.scene.ModeTestSupport.fly;
import static com.rentalio.dartsmaster.scene.ModeTestSupport.sensors;
import static com.rentalio.dartsmaster.scene.ModeTestSupport.texture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.rentalio.dartsmaster.GameActivity;
import com.rentalio.dartsmaster.entity.IGameEnum;
import com.rentalio.dartsmaster.rule.AchievementInfoRule;
import com.rentalio.dartsmaster.rule.ModeInfoRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Easy games as a player plays them, from the menu's start button: taps on the screen and tilts of
 * the phone (the accelerometer's x value).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class EasyModeSceneTest {
	private ActivityController<GameActivity> mGame;
	private GameActivity mAct;

	@Before
	public void setUp() {
		// The sensor is added before boot, so it exists when the activity registers its listener,
		// which the pause test checks.
		addAccelerometer();
		mGame = boot();
		mAct = mGame.get();
		idle(4000); // the logo intro, then the menu
		tap(mAct, "btn_start");
		// Lets mode select replace the menu before any assertion reads it.
		idle(300);
	}

	@After
	public void tearDown() {
		finish(mGame);
	}

	@Test
	public void startShowsEasyUnlockedAndTheOthersLockedAndHelpComesBeforeTheFirstGame() {
		assertTrue(scene(mAct) instanceof ModeSelectScene);
		// Children of this layer are the mode bars; each bar's text children are reached by index.
		IEntity bars = scene(mAct).getScene().getChild(0);
		assertEquals("Easy Mode", text(bars.getChild(1), 0));
		assertEquals("Best Score : 0", text(bars.getChild(1), 1));
		assertEquals("UnLock:Avoidance Mode", text(bars.getChild(2), 1));
		assertEquals("Score : 500", text(bars.getChild(4), 2));
		tap(mAct, 240, 320); // a locked bar
		idle(300);
		assertTrue(scene(mAct) instanceof ModeSelectScene);

		// The Easy bar; because it is the first game, the help screen comes first.
		tap(mAct, 240, 180);
		idle(300);
		assertTrue(scene(mAct) instanceof HelpScene);
		// The help image is the texture region registered under the mode's scene name.
		assertSame(WSWAndEngineActivity.getResourceManager().getTextureRegion(scene(mAct), "EasyModeScene"),
				((Sprite) scene(mAct).getScene().getChild(0).getChild(0)).getTextureRegion());
		tap(mAct, 240, 400); // too early
		assertTrue(scene(mAct) instanceof HelpScene);
		// After 2 s the help screen accepts the tap it ignored a moment ago.
		idle(2000);
		tap(mAct, 240, 400);
		idle(300);
		assertTrue(scene(mAct) instanceof EasyModeScene);
		// The flag is cleared once the help has been seen, which is why the pause test goes
		// straight into the game.
		assertFalse(new ModeInfoRule(mAct).getModeInfo("EasyModeScene").isShowHelp());
	}

	@Test
	public void fiveTiltedDartsScoreTheirRingsAndTheGameOverShowsAndSavesTheResult() {
		EasyModeScene m = startEasy();
		assertSame(WSWAndEngineActivity.getResourceManager().getTextureRegion(m, "grass3"), texture(m, IGameEnum.EnumProp.Grass3));
		fly((BaseModeScene) scene(mAct), Float.NaN, 99); // hands off: the dart flies straight into the centre, through two golds
		idle(1500);
		assertEquals(1, m.mSumTargetCenter);
		// A centre hit is worth 100 plus 10 per gold collected; two golds give 120.
		assertEquals(100 + 10 * m.mSumGold, m.mSumScore);
		assertEquals(600, shadowOf(mAct.getSystemService(Vibrator.class)).getMilliseconds());

		// Snapshots taken so later checks count only the next dart's points and golds.
		int score = m.mSumScore, gold = m.mSumGold;
		fly((BaseModeScene) scene(mAct), 0, 3);
		tap(mAct, "btnAcceleration"); // double speed for 4 s, and the centre counts twice
		assertEquals(2, m.mCurrentSpeed, 0);
		assertTrue(m.mAccelerationBg.getEntity().isVisible());
		fly((BaseModeScene) scene(mAct), 0, 99);
		assertTrue(m.mRunTimes < 7);
		idle(1500);
		// The centre counts twice here: 200 plus 10 per new gold.
		assertEquals(score + 200 + 10 * (m.mSumGold - gold), m.mSumScore);

		score = m.mSumScore;
		gold = m.mSumGold;
		fly((BaseModeScene) scene(mAct), 0, 13.5f);
		// The Acceleration button's position; a second use leaves the speed at 1.
		tap(mAct, 64, 736); // Acceleration again: used up
		assertEquals(1, m.mCurrentSpeed, 0);
		tap(mAct, "btnDeceleration"); // half speed
		assertEquals(0.5f, m.mCurrentSpeed, 0);
		assertTrue(m.mDecelerationBg.getEntity().isVisible());
		fly((BaseModeScene) scene(mAct), 0, 99);
		assertTrue(m.mRunTimes > 15);
		idle(1500);
		assertEquals(score + 200 + 10 * (m.mSumGold - gold), m.mSumScore);
		assertEquals(3, m.mSumTargetCenter);

		score = m.mSumScore;
		gold = m.mSumGold;
		fly((BaseModeScene) scene(mAct), -300, 99); // tilted all the way left: a miss
		idle(2500);
		assertTrue(m.mArcherSpriter.getCurrentAnimatedSprite().isVisible()); // the next dart waits on the centre runway
		assertEquals(score + 10 * (m.mSumGold - gold), m.mSumScore);

		score = m.mSumScore;
		gold = m.mSumGold;
		// Saved so that adSince reports only a dialog raised by the game over.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		fly((BaseModeScene) scene(mAct), -70, 99); // 70 px left of the centre: the 60 ring
		// Enough time for the dart to land and the game over scene to take over.
		idle(6000);
		assertEquals(score + 60 + 10 * (m.mSumGold - gold), m.mSumScore);
		assertEquals(3, m.mSumTargetCenter);

		assertTrue(scene(mAct) instanceof GameOverScene);
		assertEquals("Score:" + m.mSumScore, text("txt_Score"));
		assertEquals("Gold:" + m.mSumGold, text("txt_Gold"));
		assertEquals("Hit:3", text("txt_Hit"));
		assertEquals("PlayHaven", adSince(before));
		ModeInfoRule modes = new ModeInfoRule(mAct);
		assertEquals(m.mSumScore, modes.getModeInfo("EasyModeScene").getMaxScore());
		// The score unlocks Avoidance and enables the next-mode button.
		assertTrue(modes.getModeInfo("AvoidanceModeScene").isStart());
		assertFalse(entity(mAct, "btn_nextMode").isDisabled());

		tap(mAct, "btn_return");
		idle(300);
		IEntity bars = scene(mAct).getScene().getChild(0);
		assertEquals("Best Score : " + m.mSumScore, text(bars.getChild(1), 1));
		// The Avoidance bar keeps a best of 0 until that mode is played.
		assertEquals("Best Score : 0", text(bars.getChild(2), 1));
	}

	@Test
	public void pauseShowsItsAdAndResumesRestartsAndReturns() {
		EasyModeScene m = startEasy();
		fly((BaseModeScene) scene(mAct), Float.NaN, 1);
		// While the game runs, the activity is a listener on the sensor manager; pausing removes
		// it.
		assertTrue(shadowOf(sensors()).hasListener(mAct));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		tap(mAct, "btn_pause");
		assertEquals("AdMob", adSince(before));
		assertEquals(View.VISIBLE, banner().getVisibility());
		assertFalse(m.isRun);
		assertFalse(shadowOf(sensors()).hasListener(mAct));
		// mRunTimes should not move for the full second of pause.
		float flown = m.mRunTimes;
		idle(1000);
		assertEquals(flown, m.mRunTimes, 0);

		tap(mAct, 240, 220); // resume
		idle(500);
		assertTrue(m.isRun);
		assertTrue(shadowOf(sensors()).hasListener(mAct));
		assertTrue(m.mRunTimes > flown);

		new AchievementInfoRule(mAct).startAchievement(9); // no ads from now on
		before = ShadowAlertDialog.getLatestAlertDialog();
		tap(mAct, "btn_pause");
		assertEquals(View.GONE, banner().getVisibility()); // the banner of the start goes too
		tap(mAct, 240, 330); // restart
		idle(300);
		// Restart builds a new scene instead of reusing the old one.
		assertNotSame(m, scene(mAct));
		fly((BaseModeScene) scene(mAct), Float.NaN, 1);
		tap(mAct, "btn_pause");
		tap(mAct, 240, 440); // return
		idle(300);
		assertTrue(scene(mAct) instanceof ModeSelectScene);
		tap(mAct, 240, 180); // help was seen: straight into the game
		idle(300);
		assertTrue(scene(mAct) instanceof EasyModeScene);
		// Two minutes of play runs the game out; with the achievement unlocked, no ad dialog comes
		// at the end.
		idle(120000);
		assertTrue(scene(mAct) instanceof GameOverScene);
		assertNull(adSince(before));
	}

	// ===========================================================
	// A player
	// ===========================================================

	private EasyModeScene startEasy() {
		tap(mAct, 240, 180);
		idle(300);
		// The first idle lets the help scene in; the 2 s wait lets it accept the tap.
		idle(2000);
		tap(mAct, 240, 400); // past the help
		idle(300);
		return (EasyModeScene) scene(mAct);
	}

	/** The network named by the interstitial the ad union put up since before was the last one, or null. */
	private static CharSequence adSince(AlertDialog before) {
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// Compared by identity: when no newer dialog exists, latest is still before and the result
		// is null.
		return latest == before ? null : shadowOf(latest).getTitle();
	}

	/** The ad union's banner, laid over the game's view. */
	private View banner() {
		ViewGroup content = (ViewGroup) mAct.findViewById(android.R.id.content);
		// The banner is taken as the content view's last child, on top of the game view.
		return content.getChildAt(content.getChildCount() - 1);
	}

	private String text(String id) {
		// Reads the wrapper Text type, whose getEntity() gives the engine text, unlike the
		// overload below that casts a bar's child directly.
		return ((Text) entity(mAct, id)).getEntity().getText().toString();
	}

	private static String text(IEntity bar, int index) {
		return ((org.andengine.entity.text.Text) bar.getChild(index)).getText().toString();
	}
}
