/*
 * Robolectric tests of the darts game's start and main menu through GameTestSupport, on a 480x800
 * dp mdpi screen: the logo intro ending in the menu, the sound and vibration toggles and their
 * persistence, a database upgrade, the quit and about dialogs, the rate and share intents, the
 * more-apps list, and the index scene reached by going into mode select and back. Time moves only
 * through idle, which runs looper time in frames and settles the ad union; each test ends with
 * finish so the next one gets a fresh activity and union.
 */
package com.rentalio.dartsmaster;

import static com.rentalio.dartsmaster.GameTestSupport.back;
import static com.rentalio.dartsmaster.GameTestSupport.boot;
import static com.rentalio.dartsmaster.GameTestSupport.describe;
import static com.rentalio.dartsmaster.GameTestSupport.entity;
import static com.rentalio.dartsmaster.GameTestSupport.finish;
import static com.rentalio.dartsmaster.GameTestSupport.idle;
import static com.rentalio.dartsmaster.GameTestSupport.scene;
import static com.rentalio.dartsmaster.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.rentalio.dartsmaster.config.DataBaseConfig;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.rule.ModeInfoRule;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's start and its main menu (LogoScene, IndexScene). Run alone, the first test prints
 * what the game shows once started:
 * mvn -q -B -o test -Dtest=GameActivityTest#gameStartsAndTheIntroEndsInTheMenu
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameActivityTest {
	/**
	 * Engine.xml ids expected to be visible once a menu shows; both the Logo and the Index menu
	 * tests loop over them.
	 */
	private static final String[] MENU = { "btn_start", "btn_rank", "btn_achievement", "btn_share", "btn_more",
			"btn_message", "btn_about", "btn_sound", "btn_shake", "txt_version", "bigArrow" };

	/** The game started and LogoScene's intro played to its end (menu in at 3.4 s + 0.3 s). */
	private static ActivityController<GameActivity> menu() {
		ActivityController<GameActivity> c = boot();
		// 4000 ms covers the menu's arrival at 3.4 s plus its 0.3 s move, with some margin.
		idle(4000);
		return c;
	}

	private static int tile(GameActivity act, String id) {
		// Throws ClassCastException if the entity is not a TiledSprite; for the toggle buttons in
		// these tests tile 0 means on and tile 1 means off.
		return ((TiledSprite) entity(act, id).getEntity()).getCurrentTileIndex();
	}

	private static AlertDialog dialog(GameActivity act, int titleId) {
		// Searches every dialog shown so far, not only the latest, and matches by title text; it
		// returns null when none matches, which the about test uses to check that no dialog exists
		// before the tap.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && act.getString(titleId).equals(shadowOf((AlertDialog) d).getTitle().toString())) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	@Test
	public void gameStartsAndTheIntroEndsInTheMenu() {
		ActivityController<GameActivity> c = boot();
		GameActivity act = c.get();
		assertEquals("LogoScene", scene(act).getSceneConfig().getName());
		assertFalse(entity(act, "btn_start").getEntity().isVisible());
		assertTrue(entity(act, "btn_start").isDisabled());
		assertFalse(entity(act, "menuEntity").getEntity().isVisible());
		idle(4000);
		// Prints the started scene's entity tree for inspection; nothing is asserted on the
		// output.
		System.out.print(describe(act));
		for (String id : MENU) {
			assertTrue(id, entity(act, id).getEntity().isVisible());
		}
		assertFalse(entity(act, "btn_start").isDisabled());
		// Both menu containers end at x 0 once their slide-in has finished.
		assertEquals(0, entity(act, "menuEntity").getEntity().getX(), 0);
		assertEquals(0, entity(act, "menuLeftEntity").getEntity().getX(), 0);
		assertEquals(act.getString(R.string.version), ((Text) entity(act, "txt_version").getEntity()).getText().toString());
		finish(c);
	}

	@Test
	public void soundAndVibrationButtonsFlipTheSettingAndItHoldsOnTheNextStart() {
		ActivityController<GameActivity> c = menu();
		assertTrue(GameConfig.isPlaySound);
		assertEquals(0, tile(c.get(), "btn_sound"));
		tap(c.get(), "btn_sound");
		tap(c.get(), "btn_shake");
		assertFalse(GameConfig.isPlaySound);
		assertFalse(GameConfig.isVibrate);
		assertEquals(1, tile(c.get(), "btn_sound"));
		finish(c);

		// The statics are set back to true before the next start, so the false values read after
		// it must come from the saved settings.
		GameConfig.isPlaySound = GameConfig.isVibrate = true;
		c = menu();
		assertFalse(GameConfig.isPlaySound);
		assertFalse(GameConfig.isVibrate);
		assertEquals(1, tile(c.get(), "btn_sound"));
		assertEquals(1, tile(c.get(), "btn_shake"));
		tap(c.get(), "btn_shake");
		assertTrue(GameConfig.isVibrate);
		assertEquals(0, tile(c.get(), "btn_shake"));
		finish(c);
	}

	@Test
	public void aDatabaseUpgradeRebuildsEveryTable() {
		ActivityController<GameActivity> c = boot();
		final GameActivity act = c.get();
		// An anonymous subclass whose instance initialiser uses mCtx, db and dbHelper from inside
		// the class; it opens the database, runs onUpgrade from the current version to the next
		// and closes it.
		new DataBaseConfig() {
			{
				mCtx = act;
				Open();
				dbHelper.onUpgrade(db, DATABASE_VERSION, DATABASE_VERSION + 1);
				Close();
			}
		};
		// After the rebuild the easy mode reads as started, the state the rebuilt tables hold.
		assertTrue(new ModeInfoRule(act).getModeInfo("EasyModeScene").isStart());
		finish(c);
	}

	@Test
	public void backOnTheMenuAsksToQuitAndConfirmEndsTheGame() {
		ActivityController<GameActivity> c = menu();
		GameActivity act = c.get();
		back(act);
		AlertDialog quit = dialog(act, R.string.quit_title);
		assertEquals(act.getString(R.string.quit_message), shadowOf(quit).getMessage().toString());
		assertFalse(act.isFinishing());
		// Only confirming finishes the activity; showing the dialog alone left it running, as
		// asserted just before.
		quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(50);
		assertTrue(act.isFinishing());
		finish(c);
	}

	@Test
	public void aboutShowsTheAboutDialog() {
		ActivityController<GameActivity> c = menu();
		GameActivity act = c.get();
		assertNull(dialog(act, R.string.app_name));
		tap(act, "btn_about");
		assertEquals(act.getString(R.string.version), shadowOf(dialog(act, R.string.app_name)).getMessage().toString());
		finish(c);
	}

	@Test
	public void rateOpensTheStorePage() {
		ActivityController<GameActivity> c = menu();
		tap(c.get(), "btn_message");
		Intent it = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market://details?id=com.rentalio.dartsmaster", it.getDataString());
		finish(c);
	}

	@Test
	public void shareSendsImageAndTextAndMoreOpensTheMoreAppsList() {
		ActivityController<GameActivity> c = menu();
		GameActivity act = c.get();
		tap(act, "btn_share");
		Intent it = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, it.getAction());
		assertEquals("image/*", it.getType());
		assertEquals(act.getString(R.string.share_description), it.getStringExtra(Intent.EXTRA_TEXT));
		// The shared image's file name is the activity's simple class name followed by
		// shareimg.png.
		assertEquals("GameActivityshareimg.png", ((Uri) it.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
		tap(act, "btn_more");
		assertEquals(WSWMoreAppsActivityEn.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		finish(c);
	}

	@Test
	public void indexSceneShowsTheSameMenu() {
		ActivityController<GameActivity> c = menu();
		GameActivity act = c.get();
		tap(act, "btn_sound");
		tap(act, "btn_start");
		// 300 ms lets each scene change finish before the next tap.
		idle(300);
		tap(act, "btn_return"); // mode select's return
		idle(300);
		assertEquals("IndexScene", scene(act).getSceneConfig().getName());
		for (String id : MENU) {
			assertTrue(id, entity(act, id).getEntity().isVisible());
		}
		assertFalse(entity(act, "btn_start").isDisabled());
		assertEquals(act.getString(R.string.version), ((Text) entity(act, "txt_version").getEntity()).getText().toString());
		// the setting made on the Logo menu, flipped back here
		assertEquals(1, tile(act, "btn_sound"));
		tap(act, "btn_sound");
		assertTrue(GameConfig.isPlaySound);
		assertEquals(0, tile(act, "btn_sound"));
		// the light sweep over bigArrow shows every 1.5 s for 0.7 s
		idle(1600);
		assertTrue(entity(act, "bigArrow").getEntity().getChild(0).isVisible());
		back(act);
		assertNotNull(dialog(act, R.string.quit_title));
		finish(c);
	}
}
