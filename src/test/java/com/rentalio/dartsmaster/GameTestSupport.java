package com.rentalio.dartsmaster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garsario.adunion.mix.JoyAdUnionTest;
import com.garsario.entry.AdunionIns;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game under Robolectric: boot GameActivity, run its frames, tap entities and read the
 * scene shown. Tests run with @Config(qualifiers = "w480dp-h800dp-mdpi"), so the view is the
 * 480x800 scene. Call {@link #finish} at the end of each test (the ad union is a static singleton).
 */
public class GameTestSupport {

	/** Starts the game; LogoScene is shown, its intro not yet played. */
	public static ActivityController<GameActivity> boot() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// 50 ms runs a few frames, so the first scene is loaded before tests read it.
		idle(50);
		return controller;
	}

	/** Runs ms of looper time (a frame every 1/60 s) and lets the ad union's thread answer. */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// After the main looper has run, settling lets the ad union's thread answer what those
		// frames posted.
		JoyAdUnionTest.settle();
	}

	/** The scene the scene manager shows now. */
	public static SceneBase scene(WSWAndEngineActivity act) {
		try {
			// mSceneManager is private, so it is read by reflection. Renaming the field fails
			// every caller with an AssertionError.
			Field field = WSWAndEngineActivity.class.getDeclaredField("mSceneManager");
			field.setAccessible(true);
			return ((SceneManager) field.get(act)).getCurrentScene();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The current scene's entity of that Engine.xml id (null if none). */
	public static BaseEntity entity(WSWAndEngineActivity act, String id) {
		return scene(act).getEntityManager().getEntity(id);
	}

	/** Taps the centre of the entity, in scene coordinates from its parents' positions. */
	public static void tap(WSWAndEngineActivity act, String id) {
		IEntity e = entity(act, id).getEntity();
		// Half the size is the centre in the entity's own space. Adding each ancestor's x and y
		// moves it into scene coordinates, with rotation and scale ignored. Example: a 100x40
		// entity at (20, 30) inside a parent at (0, 700) is tapped at (70, 750).
		float x = ((RectangularShape) e).getWidth() / 2, y = ((RectangularShape) e).getHeight() / 2;
		for (IEntity p = e; p != null; p = p.getParent()) {
			x += p.getX();
			y += p.getY();
		}
		tap(act, x, y);
	}

	/** Touches down and up at a scene point; the engine handles both on its next frame. */
	public static void tap(WSWAndEngineActivity act, float sceneX, float sceneY) {
		View view = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		Camera camera = act.getEngine().getCamera();
		// Scales the scene point by view size over camera size. At 480x800 mdpi both match, so the
		// point stays as is; a view 960 px wide would double x.
		float x = sceneX * view.getWidth() / camera.getWidth(), y = sceneY * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		// DOWN and UP share one time and point, a zero-length tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle(50);
	}

	/** Presses and releases the back key. */
	public static void back(WSWAndEngineActivity act) {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	/** The scene's name and its Engine.xml entities: id, type, position, visibility, tree order. */
	public static String describe(WSWAndEngineActivity act) {
		SceneBase scene = scene(act);
		StringBuilder sb = new StringBuilder(scene.getSceneConfig().getName()).append('\n');
		if (scene.getSceneConfig().getEntityConfig().getHudSceneEntityConfig() != null) {
			describe(scene, scene.getSceneConfig().getEntityConfig().getHudSceneEntityConfig(), "  hud ", sb);
		}
		describe(scene, scene.getSceneConfig().getEntityConfig().getSceneEntityConfig(), "  ", sb);
		return sb.toString();
	}

	private static void describe(SceneBase scene, ConfigItem parent, String indent, StringBuilder sb) {
		for (BaseEntityConfig config : parent.getChildren(BaseEntityConfig.class)) {
			// A config without an id has no entity to look up and prints as "null".
			BaseEntity be = config.getId() == null ? null : scene.getEntityManager().getEntity(config.getId());
			// The config's class name minus "Config" gives the entity type.
			sb.append(indent).append(config.getId()).append(' ').append(config.getClass().getSimpleName().replace("Config", ""));
			if (be != null) {
				IEntity e = be.getEntity();
				sb.append(" at (").append(e.getX()).append(", ").append(e.getY()).append(')');
				if (e instanceof RectangularShape) {
					sb.append(' ').append(((RectangularShape) e).getWidth()).append('x').append(((RectangularShape) e).getHeight());
				}
				sb.append(e.isVisible() ? " visible" : " hidden");
				if (be.isDisabled()) {
					sb.append(" disabled");
				}
				if (e instanceof org.andengine.entity.text.Text) {
					sb.append(" \"").append(((org.andengine.entity.text.Text) e).getText()).append('"');
				}
			}
			sb.append('\n');
			// Children follow their parent, indented two more spaces.
			describe(scene, config, indent + "  ", sb);
		}
	}

	/** Ends the activity and the ad union, so the next test starts afresh. */
	public static void finish(ActivityController<? extends WSWAndEngineActivity> controller) {
		// The union is a singleton that outlives the activity. Destroying it, then settling,
		// leaves nothing running into the next test.
		AdunionIns.GetInstance(controller.get()).DestroyAd();
		controller.pause().stop().destroy();
		JoyAdUnionTest.settle();
	}
}
