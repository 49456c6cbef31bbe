package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.ChildSceneConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneManagerConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;

/**
 * The manager of WSW engine scene.
 */
public class SceneManager {
	// ---------------------------------------------------------------------------
	// FIELDS
	// ---------------------------------------------------------------------------
	protected SceneBase mCurrentScene;

	protected ArrayList<Class<? extends SceneBase>> mSceneList = new ArrayList<Class<? extends SceneBase>>();

	protected SceneManagerConfig mSceneManagerConfig;

	public static boolean isTransitionDone = false;
	
	// ---------------------------------------------------------------------------
	// METHODS
	// ---------------------------------------------------------------------------

	/**
	 * Init the manager with the config and create the start up scene.
	 * 
	 * @param config
	 *            The scene manager config
	 */
	public void init(SceneManagerConfig config) {
		mSceneManagerConfig = config;

		// create current scene
		mCurrentScene = createScene(config.getStartUpScene());
	}

	/** Clean up the manager. */
	public void release() {
		mSceneManagerConfig = null;
		mCurrentScene = null;
		mSceneList.clear();
		mSceneList = null;
	}

	/**
	 * Register the scene in all the scene.
	 * 
	 * @param sceneClass
	 *            the scene wanted to store
	 */
	public void registerScene(Class<? extends SceneBase> sceneClass) {
		mSceneList.add(sceneClass);
	}

	/**
	 * Create scene according to the config.
	 * 
	 * @param sceneName
	 *            name of the scene
	 * @return the created scene
	 */
	private SceneBase createScene(String sceneName) {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
				+ ".createScene " + sceneName);

		// instantiate the registered scene class matching the name
		SceneBase scene = null;
		for (Class<? extends SceneBase> item : mSceneList) {
			if (item.getSimpleName().equalsIgnoreCase(sceneName)) {
				try {
					scene = item.newInstance();
					// The start-up scene is always forced to single-step loading, whatever
					// constructor flag its class sets.
					if(WSWAndEngineActivity.getEngineConfig().getSceneManagerConfig().getStartUpScene().equals(scene.getClass().getSimpleName()))
						scene.isMultipleStepLoading = false;
					
				} catch (Exception e) {
					// A class that fails to instantiate leaves the scene null, so it falls through
					// to the loading-scene fallback below.
					e.printStackTrace();
				}
				break;
			}
		}

		// fall back to a plain loading scene when no registered class matches
		if (scene == null) {
			scene = new LoadingSceneBase();
		}

		// set SceneConfig
		for (SceneConfig item : mSceneManagerConfig.getAllSceneConfigs()) {
			if (item.getName().equalsIgnoreCase(sceneName)) {
				// Each scene gets its own clone of the config, so changes such as
				// registerTextureRegion adding children do not touch the shared config.
				scene.setSceneConfig((SceneConfig) item.clone());
				break;
			}
		}

		// proceed creating child scene
		for (ChildSceneConfig childConfig : scene.getSceneConfig()
				.getAllChildSceneConfigs()) {
			SceneBase childScene = this.createScene(childConfig.getName());
			scene.addChildScene(childScene);
		}

		return scene;
	}

	/** Unload all the resources and clean up. */
	private void releaseScene() {
		// Order matters: entities first, then resources, then references, since release nulls the
		// engine scene that destroy and unload still reach.
		mCurrentScene.destroy();
		mCurrentScene.unload();
		mCurrentScene.release();
		mCurrentScene = null;

		System.gc();
	}

	/**
	 * Trigger the scene transition. With loading scene, create the destination
	 * scene and loading scene. If no loading screen object found, run the
	 * destination scene directly.
	 * 
	 * @param nextScene
	 *            The destination scene.
	 */
	public void transitScene(Class<? extends SceneBase> nextScene) {
		isTransitionDone = false;
		
		// With a loading scene configured, that scene is loaded and shown now and the destination
		// is handed to it; onLoadingFinished completes the switch.
		SceneBase scene = getLoadingScene(nextScene);
		if(scene == null) {
			scene = createScene(nextScene.getSimpleName());
		}
		scene.load();
		scene.create(this);
		// The new scene is set on the activity before the old one is released, so the engine never
		// holds a released scene.
		showScene(scene);
		releaseScene();
		
		System.gc();
		mCurrentScene = scene;
		mCurrentScene.onStart();
		
		// To check for memory. 
		MemoryTracker.dump();  
	}
	
	protected LoadingSceneBase getLoadingScene(Class<? extends SceneBase> nextScene) {
		LoadingSceneBase loadingScene = null;
		for (SceneConfig item : mSceneManagerConfig.getAllSceneConfigs()) {
			// find the destination scene config and specified the loading
			// screen
			if (item.getName().equalsIgnoreCase(nextScene.getSimpleName())) {
				if (item.getLoadingScene() == null) {
					break;
				}

				// The cast requires the configured loading scene to be a LoadingSceneBase
				// subclass; an unmatched name yields one through the fallback in createScene.
				loadingScene = (LoadingSceneBase) createScene(item
						.getLoadingScene());
				SceneBase dstScene = createScene(nextScene.getSimpleName());
				// if there is a loading scene specified, hand it the
				// destination scene.
				loadingScene.setNextScene(dstScene);
				break;
			}
		}
		
		return loadingScene;
	}
	
	/**
	 * Do the real scene transition. Show the destination scene and release the current active scene.
	 * @param nextScene the destination scene.
	 */
	public void onLoadingFinished(SceneBase nextScene) {
		showScene(nextScene);
		releaseScene();

		mCurrentScene = nextScene;
		mCurrentScene.onStart();
		// The flag becomes true only here, so a direct transition without a loading scene leaves
		// it false.
		isTransitionDone = true;
		
		// To check for memory. 
		MemoryTracker.dump();  
	}

	/**
	 * Set the manager to be shown scene.
	 * 
	 * @param scene
	 *            the scene that will be shown.
	 */
	public void showScene(SceneBase scene) {
		WSWAndEngineActivity.getInstance().setHud(scene.getHud());
		WSWAndEngineActivity.getInstance().setScene(scene.getScene());
	}

	/**
	 * Update the manger. Invoke the update function of active scene
	 * 
	 * @param secondsElapsed
	 *            the time elapsed.
	 */
	public void onUpdate(float secondsElapsed) {
		mCurrentScene.update(secondsElapsed);
	}

	/**
	 * Get current active scene.
	 * 
	 * @return The current active scene.
	 */
	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}
}
