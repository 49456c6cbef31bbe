package com.zenvetix.andengine.scene;

import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.config.scene.HudSceneEntityConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SceneEntityConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.scene.event.EventPoolHandler;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * The root class of scene. All Scene must be the sub-class of it.
 */
public class SceneBase implements IResourceListener, Scene.IOnSceneTouchListener {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------

	/** The scene. */
	protected Scene mScene;

	/** The hud. */
	protected HUD mHud;

	/** The manager for all the entities. */
	protected EntityManager mEntityManager = new EntityManager(this);

	/** The packed texture config list which is loaded in this scene. */
	private ArrayList<String> mLoadedPackedTextures;

	/** The manager used to manage all the scene which has been created. */
	protected SceneManager mSceneManager;

	/** The parent scene. */
	protected SceneBase mParentScene;

	/** The current child scene that is being shown. */
	protected SceneBase mCurrentChildScene;

	/** The handler is used to with schedule event. */
	protected EventPoolHandler mEventPoolHandler = new EventPoolHandler(this);

	/** The child scene list. */
	protected ArrayList<SceneBase> mChildrenScenes = new ArrayList<SceneBase>();

	/** The Scene config. */
	protected SceneConfig mSceneConfig;

	/**
	 * Set once by transitScene and never reset here, so each scene instance can request at most
	 * one transition.
	 */
	private boolean mTransitScene = false;
	
	protected BuildableBitmapTextureConfig mDynamicTextureConfig;
	
	//---default for loading.screen
	public boolean isFirstScreen = false; 
	public boolean isShopScreen = false; 
	public int totalTextureAtlasToLoad = 0;
	public int totalFontToLoad = 0;
	public int resourcesNoLoaded = 0;
	
	public boolean isMultipleStepLoading;
	
	// -------------------------------------------------------------------------
	// Getter && Setter
	// -------------------------------------------------------------------------

	/**
	 * @return the loadedPackedTextures
	 */
	public final ArrayList<String> getLoadedPackedTextures() {
		return mLoadedPackedTextures;
	}
	
	public void clearLoadedPackedTextures() {
		mLoadedPackedTextures.clear();
	}

	public HUD getHud() {
		return mHud;
	}

	/**
	 * Get the scene.
	 * 
	 * @return the scene
	 */
	public Scene getScene() {
		return mScene;
	}

	/**
	 * Set the scene config.
	 * 
	 * @param sceneConfig
	 *            the scene config
	 */
	public void setSceneConfig(SceneConfig sceneConfig) {
		mSceneConfig = sceneConfig;
	}

	/**
	 * Get the scene config.
	 * 
	 * @return the scene config
	 */
	public SceneConfig getSceneConfig() {
		return mSceneConfig;
	}

	/**
	 * Get the entity manager.
	 * 
	 * @return the manager
	 */
	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public SceneBase() {
		mLoadedPackedTextures = new ArrayList<String>();

		// for resource track only
		MemoryTracker.increase(this);
		
		isMultipleStepLoading = true;
	}
	
	public SceneBase(boolean isMultiStepLoading) {
		mLoadedPackedTextures = new ArrayList<String>();

		// for resource track only
		MemoryTracker.increase(this);
		
		isMultipleStepLoading = isMultiStepLoading;
	}

	// -------------------------------------------------------------------------
	// Public Methods
	// -------------------------------------------------------------------------

	/**
	 * Add the childScene
	 * 
	 * @param childScene
	 */
	public void addChildScene(SceneBase childScene) {
		DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName()
				+ ".addChildScene " + childScene);
		mChildrenScenes.add(childScene);
		childScene.mParentScene = this;

		// for resource track only
		MemoryTracker.increase(this);
		MemoryTracker.increase(childScene);
	}

	/**
	 * Clean up the field.
	 */
	public void release() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
				+ ".release ");

		// mParentScene
		MemoryTracker.decrease(mParentScene);
		mParentScene = null;

		// mChildrenScenes
		for (SceneBase child : mChildrenScenes) {
			child.release();
			// for resource track only
			MemoryTracker.decrease(child);
		}
		mChildrenScenes.clear();
		mChildrenScenes = null;

		// mCurrentChildScene
		mCurrentChildScene = null;
		
		mEventPoolHandler.reset();
		mEventPoolHandler = null;

		// mSceneManager
		MemoryTracker.decrease(mSceneManager);
		mSceneManager = null;

		// Scene
		if (mHud != null) {
			mHud.setOnSceneTouchListener(null);
			mHud = null;
		}
		// Detaching children and removing the touch listener breaks the links from the engine
		// scene back to this object before the reference is cleared.
		mScene.detachChildren();
		mScene.setOnSceneTouchListener(null);
		mScene = null;
		
		// for resource track only
		MemoryTracker.decrease(this);
	}
	
	/**
	 * Load the resource config.
	 */
	public final void load() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
				+ ".load ");
		onLoad();
		
		onPackedTextureLoad();
		onBuildableTextureAtlasLoad();
		
		postLoad();

		// Children load only after this scene's postLoad, so their resource configs are submitted
		// after the parent's and report to the parent as listener (see postLoad).
		for (SceneBase childScene : mChildrenScenes) {
			childScene.load();
		}
	}

	/**
	 * Executed when loading
	 */
	protected void onLoad() {
	}

	protected void onBuildableTextureAtlasLoad() {
	}

	protected void onBuildableTextureAtlasLoad(ArrayList<String> buildableTextureRegionConfigsToLoad) {
		ArrayList<BuildableBitmapTextureConfig> buildableTextures = this.mSceneConfig.getResourceConfig().getAllBuildableBitmapTextureConfigs();

		WSWAndEngineActivity.getResourceManager().getTextureManager()
				.setResourceListener(this);

		ArrayList<TextureRegionConfig> tempTextureRegionConfigs = null;
		for (BuildableBitmapTextureConfig buildableTexture : buildableTextures) {
			tempTextureRegionConfigs = buildableTexture.getAllTextureRegionConfigs();
			for (TextureRegionConfig textureRegionConfig : tempTextureRegionConfigs) {
				// Matching is by region id; regions not in the list keep their configured
				// auto-load flag, and this overload never clears a flag already set.
				if(buildableTextureRegionConfigsToLoad.contains(textureRegionConfig.getId())) {
					DebugUtil.d(DebugUtil.Module.RESOURCE, textureRegionConfig.getId() + " is auto loaded!");
					textureRegionConfig.setAutoLoad("yes");
				}
			}
		}
	}
	
	/** Load the packed textures that already created by the Texture Packer. */
	protected void onPackedTextureLoad() {
		ArrayList<Texture> resources = mSceneConfig.getResourceConfig()
				.getAllPackedTextureConfigs();

		WSWAndEngineActivity.getResourceManager().getTextureManager()
				.setResourceListener(this);

		for (Texture resource : resources) {
			// The loaded-id list keeps a texture from loading twice when onPackedTextureLoad runs
			// more than once for the same scene.
			if (mLoadedPackedTextures.contains(resource.getId())) {
				DebugUtil
						.d(DebugUtil.Module.RESOURCE, "packed texture file=\""
								+ resource.getId()
								+ "\" is loaded already, skipping... ");
			} else if (resource.getAutoLoad()) {
				WSWAndEngineActivity.getResourceManager().getTextureManager()
						.loadPackedTexture(resource);
				// The id is recorded only after loadPackedTexture returns, so a throwing load
				// leaves it unrecorded and eligible for retry.
				mLoadedPackedTextures.add(resource.getId());
			}
		}
	}
	
	protected void onPackedTextureLoad(ArrayList<String> packedTextureConfigsToLoad) {
		ArrayList<Texture> resources = mSceneConfig.getResourceConfig()
				.getAllPackedTextureConfigs();

		WSWAndEngineActivity.getResourceManager().getTextureManager()
				.setResourceListener(this);

		for (Texture resource : resources) {
			if (mLoadedPackedTextures.contains(resource.getId())) {
				DebugUtil
						.d(DebugUtil.Module.RESOURCE, "packed texture file=\""
								+ resource.getId()
								+ "\" is loaded already, skipping... ");
			} else if (resource.getAutoLoad() || packedTextureConfigsToLoad.contains(resource.getId())) {
				WSWAndEngineActivity.getResourceManager().getTextureManager()
						.loadPackedTexture(resource);
				mLoadedPackedTextures.add(resource.getId());
			}
		}
	}
	
	protected void registerTextureRegion(TextureRegionConfig tr) {
		// The first registered region creates one auto-sized buildable atlas and attaches it to
		// the resource config; later regions join that same atlas until postLoad clears it.
		if(mDynamicTextureConfig == null) {
			mDynamicTextureConfig = new BuildableBitmapTextureConfig();
			mDynamicTextureConfig.setAutoSize(true);
			mSceneConfig.getResourceConfig().addChild(mDynamicTextureConfig);
		}
		
		mDynamicTextureConfig.addChild(tr);
	}

	/** Post processing after loading all resources. */
	protected final void postLoad() {
		// A root scene listens for its own resource loading; a child routes completion to its
		// parent, so only the top scene's onResourceLoaded fires for the whole tree.
		if (getParent() == null) {
			WSWAndEngineActivity.getResourceManager().load(
					mSceneConfig.getAllResourceConfigs(), this);
		} else {
			WSWAndEngineActivity
					.getResourceManager()
					.load(mSceneConfig.getAllResourceConfigs(), getParent());
		}
		
		// The dynamic texture config has already been added to the resource config, so dropping
		// the reference only makes the next registerTextureRegion call start a new auto-sized
		// atlas.
		mDynamicTextureConfig = null;
	}

	/** Unload all the loaded resources. */
	public final void unload() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
				+ ".unload");

		// After unload the list is null, so load or getLoadedPackedTextures must not be called on
		// this instance again.
		mLoadedPackedTextures.clear();
		mLoadedPackedTextures = null;

		for (SceneBase child : mChildrenScenes) {
			child.unload();
		}

		// Children unload first, then this scene's hook, then its resource configs.
		onUnload();
		postUnload();
	}

	/** Called when unload scene. */
	protected void onUnload() {
	}

	/** Post processing after unload all the resource. */
	protected final void postUnload() {
		WSWAndEngineActivity.getResourceManager().unload(
				mSceneConfig.getAllResourceConfigs(), this);
	}

	/**
	 * Create the hud and scene entities of this scene and of its child scenes.
	 * 
	 * @param sceneManager
	 *            the manager
	 */
	public final void create(SceneManager sceneManager) {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
				+ ".create");
		mSceneManager = sceneManager;

		// for resource track only
		MemoryTracker.increase(mSceneManager);

		// hud
		HudSceneEntityConfig hudSceneEntityConfig = mSceneConfig
				.getEntityConfig().getHudSceneEntityConfig();
		if (hudSceneEntityConfig != null) {
			mHud = hudSceneEntityConfig.create(mEntityManager);
			mHud.setOnSceneTouchListener(this);
		} else {
			mHud = null;
		}

		// scene, or an empty one when no scene entity config exists
		SceneEntityConfig sceneEntityConfig = mSceneConfig.getEntityConfig()
				.getSceneEntityConfig();
		if (sceneEntityConfig != null) {
			mScene = sceneEntityConfig.create(mEntityManager);
		} else {
			DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
					+ " no SceneEntityConfig found, creating an empty scene");
			mScene = new Scene();
		}
		// Front-to-back traversal delivers area touches to the topmost entity first.
		mScene.setOnSceneTouchListener(this);
		mScene.setOnAreaTouchTraversalFrontToBack();

		for (SceneBase child : mChildrenScenes) {
			child.create(sceneManager);
		}
	}

	/** Clean up all the entities and related resources in the scene. */
	public final void destroy() {
		DebugUtil.d(DebugUtil.Module.SCENE, getClass().getSimpleName()
				+ ".destroy");
		// The entity manager is nulled here, so touch events reaching this scene after destroy
		// would fail in onSceneTouchEvent.
		mEntityManager.destroy();
		mEntityManager = null;

		for (SceneBase child : mChildrenScenes) {
			child.destroy();
		}

		// onStop runs after the children are destroyed, matching its doc that destroy triggers it.
		onStop();
	}

	/**
	 * Update the scene, include the entities and event handling.
	 * 
	 * @param pSecondsElapsed
	 *            the time elapsed
	 */
	public final void update(final float pSecondsElapsed) {
		// While a child scene is shown it receives the update instead of this scene's onUpdate;
		// events and entities of this scene still update every frame.
		if (mCurrentChildScene != null) {
			mCurrentChildScene.update(pSecondsElapsed);
		} else {
			onUpdate(pSecondsElapsed);
		}

		// The null checks let an update arriving after release or destroy pass without failing,
		// since those clear the handler and manager.
		if (mEventPoolHandler != null) {
			mEventPoolHandler.onUpdate(pSecondsElapsed);
		}

		if (mEntityManager != null) {
			mEntityManager.update(pSecondsElapsed);
		}
	}

	// -------------------------------------------------------------------------
	// Operation of child scene
	// -------------------------------------------------------------------------

	/**
	 * Invoke the {@link #onChildSceneStart(String)} function as well as the
	 * {@link #onStart} of the child scene when show the child scene.
	 * 
	 * @param childSceneName
	 *            the name of child scene
	 */
	public void showChildScene(String childSceneName) {
		// Names match case-insensitively and the loop does not stop, so every child with a
		// matching name is started in turn and the last match stays current.
		for (SceneBase childScene : mChildrenScenes) {
			if (childScene.getSceneConfig().getName()
					.equalsIgnoreCase(childSceneName)) {
				mCurrentChildScene = childScene;
				// Shown as a modal child scene: the parent scene keeps drawing but stops receiving
				// its own updates and touch events.
				mScene.setChildScene(mCurrentChildScene.mScene, false, true,
						true);
				onChildSceneStart(childSceneName);
				childScene.onStart();
			}
		}
	}

	/** Invoke the {@link #clearChildScene} function of the parent scene. */
	public void showParentScene() {
		if (mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}

	/**
	 * Invoke the {@link #onChildSceneStop(String)} function as well as the
	 * {@link #onStop()} of the current child scene when clear the child scene.
	 */
	public void clearChildScene() {
		if (mCurrentChildScene != null) {
			// The listener sees the child's name before the engine scene detaches it and before
			// the child's onStop runs.
			onChildSceneStop(mCurrentChildScene.getSceneConfig().getName());
			mScene.clearChildScene();
			mCurrentChildScene.onStop();
			mCurrentChildScene = null;
		}
	}

	// -------------------------------------------------------------------------
	// Protected Methods
	// -------------------------------------------------------------------------
	/** Called when the scene is started. */
	public void onStart() {
	}

	/**
	 * Called when the scene is stopped and the {@link #destroy()} is called.
	 */
	public void onStop() {
	}

	/**
	 * Update the scene.
	 * 
	 * @param pSecondsElapsed
	 *            the time elapsed
	 */
	public void onUpdate(final float pSecondsElapsed) {
	}

	/**
	 * Called when receive a new event.
	 * 
	 * @param event
	 *            the event
	 */
	public void onEvent(String event) {
	}

	/**
	 * Called when the child scene is started.
	 * 
	 * @param childName
	 *            the child scene is started
	 */
	public void onChildSceneStart(String childName) {
	}

	/**
	 * Called when the child scene is stopped.
	 * 
	 * @param childName
	 *            the child scene is stopped
	 */
	public void onChildSceneStop(String childName) {
	}

	/** Called when the engine is paused. */
	public void onEnginePaused() {
	}

	public final void postEvent(String event) {
		// Null and empty event names are dropped rather than scheduled.
		if (event != null && !event.equalsIgnoreCase("")) {
			mEventPoolHandler.scheduleEvent(event);
		}
	}

	public void transitScene(final Class<? extends SceneBase> nextScene) {
		// Repeated calls, for example from several touch events in one frame, queue only one
		// transition onto the update thread.
		if (!mTransitScene) {
			mTransitScene = true;
			WSWAndEngineActivity.getInstance().runOnUpdateThread(
					new Runnable() {
						@Override
						public void run() {
							mSceneManager.transitScene(nextScene);
						}
					});
		}
	}

	// -------------------------------------------------------------------------
	// Override Methods: interface IResourceListener
	// -------------------------------------------------------------------------

	@Override
	public void onResourceLoaded() {
	}

	@Override
	public IResourceListener getParent() {
		return this.mParentScene;
	}

	// -------------------------------------------------------------------------
	// Override Methods: interface IOnSceneTouchListener
	// -------------------------------------------------------------------------
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// Any finger release or cancel makes all entities inactive; every event is reported as
		// handled so it goes no further.
		switch (pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			mEntityManager.inactiveAllEntity();
			break;
		}

		return true;
	}

	/** Called when press back key. */
	public boolean onPressBack() {
		if (mCurrentChildScene != null) {
			return mCurrentChildScene.onPressBack();
		} else {
			return false;
		}
	}

	@Override
	public SceneBase getSceneBase() {
		return this;
	}
}
