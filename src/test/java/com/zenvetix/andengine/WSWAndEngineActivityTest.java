package com.zenvetix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.entity.AnimatedImage;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Layer;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.texture.TextureManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A 480x800 screen keeps full texture quality (GPU level 1), so regions keep their sizes.
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WSWAndEngineActivityTest {
	/** A game booted from the test's configtest/Engine.xml (a test asset) instead of the game's. */
	public static class Game extends WSWAndEngineActivity {
		@Override
		protected void loadEngineConfig() {
			// The base loading still runs, but whatever config it set is replaced by the one read
			// from the test asset.
			super.loadEngineConfig();
			mEngineConfig = new EngineConfig();
			mEngineConfig.load("configtest/Engine.xml");
		}

		@Override
		protected void registerScenes() {
			// Only these two scene classes are registered for the tests.
			registerScene(LogoScene.class);
			registerScene(PauseScene.class);
		}
	}

	public static class LogoScene extends SceneBase {
		/**
		 * Keeps every event in arrival order, so a test can compare the whole sequence, duplicates
		 * included.
		 */
		final ArrayList<String> mEvents = new ArrayList<String>();

		@Override
		public void onEvent(String event) {
			mEvents.add(event);
		}
	}

	public static class PauseScene extends SceneBase {
		/**
		 * Static so a test can reach the instance the scene manager builds. Each construction
		 * overwrites it, so it holds the latest one.
		 */
		static PauseScene sLast;

		public PauseScene() {
			sLast = this;
		}
	}

	@Test
	public void startUpSceneAndHudAreBuiltFromEngineXml() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// Runs the work posted during setup, so the start-up scene is current before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		LogoScene scene = (LogoScene) game.mSceneManager.getCurrentScene();
		EntityManager em = scene.getEntityManager();

		// Entities join the scene in document order, sub-entities their layer; sizes default to the region's.
		Layer layer0 = (Layer) em.getEntity("layer0");
		assertSame(layer0.getEntity(), scene.getScene().getChild(0));
		assertSame(((AnimatedImage) em.getEntity("spinner")).getEntity(), scene.getScene().getChild(1));
		Image bg = (Image) em.getEntity("bg");
		assertSame(bg.getEntity(), layer0.getEntity().getChild(0));
		// 32 is the width of the bg region, since no size is given for bg.
		assertEquals(32, bg.getEntity().getWidth(), 0);
		assertFalse(bg.getEntity().isVisible());
		Text version = (Text) em.getEntity("txt_version");
		version.setText("v2");
		assertEquals("v2", version.getEntity().getText().toString());
		// 100 is the width Engine.xml gives btn_start, not the region's.
		assertEquals(100, ((Sprite) em.getEntity("btn_start").getEntity()).getWidth(), 0);
		// The runtime-packed region of the global resources.
		assertEquals(8, WSWAndEngineActivity.getResourceManager().getTextureRegion(null, "dot").getWidth(), 0);

		// The HUD's push button flips on each click and posts its event to the scene.
		PushButton sound = (PushButton) em.getEntity("btn_sound");
		assertSame(sound.getEntity(), scene.getHud().getChild(0));
		// (405, 15) is in 480x800 scene units; touch scales it to the view's pixels.
		tap(game, 405, 15);
		assertEquals(1, ((TiledSprite) sound.getEntity()).getCurrentTileIndex());
		tap(game, 405, 15);
		assertEquals(0, ((TiledSprite) sound.getEntity()).getCurrentTileIndex());
		assertEquals(Arrays.asList("OnSound", "OnSound"), scene.mEvents);
	}

	@Test
	public void buttonTouchFollowsVisibilityDisablingAndCancel() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		LogoScene scene = (LogoScene) game.mSceneManager.getCurrentScene();
		Button start = (Button) scene.getEntityManager().getEntity("btn_start");
		// Without the HUD, which takes every touch, the scene's own entities get the touches.
		game.setHud(null);

		// Hidden, disabled and enabled; then disabled, hidden and shown: it takes no touch.
		start.hide();
		start.setDisable(true);
		start.setDisable(false);
		tap(game, 50, 20);
		start.show();
		start.setDisable(true);
		start.hide();
		start.show();
		tap(game, 50, 20);
		assertEquals(Arrays.asList(), scene.mEvents);

		// Enabled while shown it is clicked; a cancelled press sends one cancel, not a second one on
		// the next up that deactivates all entities.
		start.setDisable(false);
		tap(game, 50, 20);
		touch(game, MotionEvent.ACTION_DOWN, 50, 20);
		touch(game, MotionEvent.ACTION_CANCEL, 50, 20);
		tap(game, 200, 400);
		// A click posts OnDown on press and OnStart on release. The cancelled press adds only
		// OnDown and OnCancel, and the tap on empty space adds nothing.
		assertEquals(Arrays.asList("OnDown", "OnStart", "OnDown", "OnCancel"), scene.mEvents);
	}

	@Test
	public void childScenesUseTheirParentsTexturesAndAnEmptySceneLoadsInSteps() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		SceneBase scene = game.mSceneManager.getCurrentScene();
		TextureManager tm = WSWAndEngineActivity.getResourceManager().getTextureManager();

		// The child's unbound animation list goes to its parent's set (its missing frame "fx" is skipped).
		assertEquals(2, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, "spin2").getTileCount());
		// The child has no set of its own: lookups go on to its parent and the global set.
		assertSame(tm.getTextureRegion(scene, "bg"), tm.getTextureRegion(PauseScene.sLast, "bg"));
		assertSame(tm.getFont(null, "smallFont"), tm.getFont(PauseScene.sLast, "smallFont"));
		// null names the global set, as in the lookups above.
		tm.unload(null);

		// A multi-step scene with no atlases or fonts of its own is shown once its loading ends.
		game.mSceneManager.transitScene(PauseScene.class);
		// 200 ms of looper time lets the stepwise loading finish before the current scene is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertSame(PauseScene.sLast, game.mSceneManager.getCurrentScene());
	}

	private static void tap(Game game, float sceneX, float sceneY) {
		touch(game, MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(game, MotionEvent.ACTION_UP, sceneX, sceneY);
	}

	private static void touch(Game game, int action, float sceneX, float sceneY) {
		// The first child of the content view is the game's view, and touches are dispatched
		// straight to it.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Scales from a 480x800 basis to the view's size. On a 960x1600 view, (405, 15) becomes
		// (810, 30).
		float x = sceneX * view.getWidth() / 480, y = sceneY * view.getHeight() / 800;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// 50 ms of looper time lets the posted touch handling run before the next event or
		// assertion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
