/*
 * Base game activity. It builds engine options from Engine.xml, loads resources, registers and
 * creates the first scene, then forwards each engine update and lifecycle event to the scene
 * manager. The engine drives the order: onCreateEngineOptions runs init to set the static
 * instance, utilities and config. onCreateResources then builds the ResourceManager and the
 * SceneManager with the scenes a subclass registers, onCreateScene creates the current scene, and
 * onGameCreated registers this activity as update handler and starts the scene. The static getters
 * work through the single stored instance, so they are usable only between init and onDestroy.
 * mRealCreated decides whether onDestroy tears everything down or only calls super.
 */
package com.zenvetix.andengine;

import android.content.res.AssetManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.data.WSWAndEngineGPUConfigRule;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.DisplayUtil;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.andengine.util.RandomUtil;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.system.WSWLoadTextureConfig;

public abstract class WSWAndEngineActivity extends SimpleBaseGameActivity implements Constants, IUpdateHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private static WSWAndEngineActivity mInstance;
	/**
	 * Defaults to en; loadEngineConfig overwrites it with either zh or en.
	 */
	private static String mLanguage = "en";
	public static String sPhoneModel;
	protected EngineConfig mEngineConfig;
	protected ResourceManager mResourceManager;
	protected SceneManager mSceneManager;
	/** 游戏是否已完整创建*/
	private boolean mRealCreated;
	
	public static boolean isLanguageZH(){
		return mLanguage.equals("zh")?true:false;
	}
	
	// ===========================================================
	// Super Methods
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// init must come first, because the camera and resolution policy below read mEngineConfig.
		init();
		final Camera mCamera = createCamera();

		final IResolutionPolicy resolutionPolicy =  ResolutionPolicy.createResolutionPolicy(mEngineConfig.getResolutionPolicy(),
                mEngineConfig.getScreenWidth(),mEngineConfig.getScreenHeight());
			EngineOptions engineOptions = 
					new EngineOptions(mEngineConfig.getFullScreen(), 
							mEngineConfig.getScreenOrientation().getValue(), 
							resolutionPolicy, 
							mCamera);
		
			//触屏设置
		engineOptions.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());
			//音乐和声音
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		//屏幕常亮，不会休眠，耗电量大
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);

		return engineOptions;
	}
	
	protected void init(){
		DebugUtil.d(DebugUtil.Module.ALL,	getClass().getSimpleName() + ".init");
		
		MemoryTracker.init();
		
		sPhoneModel = Build.MODEL;
		Log.d("WSW", "phone model:" + sPhoneModel);
		// Stays false until onGameCreated, so a destroy before then only calls super.onDestroy.
		mRealCreated = false;
		
		// Set before loadEngineConfig, so the static getters work from here on.
		mInstance = this;
		MemoryTracker.increase(mInstance);
		RandomUtil.init();
		DisplayUtil.init();
		TimeManager.init();
		loadEngineConfig();
		MemoryTracker.increase(mEngineConfig);
	}
	
	protected void loadEngineConfig(){
		mEngineConfig = new EngineConfig();
		mEngineConfig.load("Engine.xml");
		
		//取屏幕长边
		DisplayMetrics frameSize = getResources().getDisplayMetrics();
		// The longer screen side is used, so the result does not depend on orientation.
		int volidateWidth = frameSize.widthPixels;
		if(frameSize.widthPixels < frameSize.heightPixels)
			volidateWidth = frameSize.heightPixels;
		int GPUFullLevel = WSWAndEngineGPUConfigRule.getInstance().getInfo().getGPUType();
		// Level 0 means none is stored yet. It is chosen from the long side: 800 or more gives 1,
		// 401 to 799 gives 2, and 400 or less gives 3, so 1280x720 gives 1. The level is saved so
		// later launches skip this step.
		if(GPUFullLevel == 0){
			if(volidateWidth >= 800){
				GPUFullLevel = 1;
			}else if(volidateWidth>400 && volidateWidth<800){
				GPUFullLevel = 2;
			}else{
				GPUFullLevel = 3;
			}
			WSWAndEngineGPUConfigRule.getInstance().saveGPUFull(GPUFullLevel);
			DebugUtil.i(DebugUtil.Module.SCENE, "第一次游戏 " +
					"资源加载质量等级:" + GPUFullLevel + 
					"volidateWidth:" + volidateWidth + 
					" widthPixels:" + frameSize.widthPixels +
					"  heightPixels:" + frameSize.heightPixels);
		}
		DebugUtil.i(DebugUtil.Module.SCENE, "加载资源质量等级:" + GPUFullLevel);
		WSWLoadTextureConfig.initEngineConfig(GPUFullLevel);
		
		mLanguage = Locale.getDefault().getLanguage();
		DebugUtil.i(DebugUtil.Module.SCENE, "获取手机语言:" + mLanguage);
		// Every locale other than Chinese falls back to en.
		if("zh".equals(mLanguage)){
			mLanguage = "zh";
		}else{
			mLanguage = "en";
		}
		DebugUtil.i(DebugUtil.Module.SCENE, "设定手机语言:" + mLanguage);
	}

	protected Camera createCamera() {
		// The camera covers the configured design size, not device pixels; the resolution policy
		// maps one to the other.
		return new Camera(0, 0, mEngineConfig.getScreenWidth(), 
				mEngineConfig.getScreenHeight());
	}
	
	@Override
	protected void onCreateResources() {
		//内部资源初始化
		EntityUtil.init();
		
		mResourceManager = new ResourceManager();
		mResourceManager.init();
		mResourceManager.load(mEngineConfig.getAllResourceListConfigs(),null);
		MemoryTracker.increase(mResourceManager);
		
		mSceneManager = new SceneManager();
		MemoryTracker.increase(mSceneManager);
		// Scenes must be registered before init, so the manager knows every class when it picks
		// the current scene.
		registerScenes();
		mSceneManager.init(mEngineConfig.getSceneManagerConfig());
		mSceneManager.getCurrentScene().load();
	}
	
	/**
	 * Subclasses override this and call registerScene for each scene class; the default registers
	 * none.
	 */
	protected void registerScenes(){
		//由子类注册所有的场景
	}
	
	protected void registerScene(Class<? extends SceneBase> sceneClass){
		mSceneManager.registerScene(sceneClass);
	}
	
	@Override
	protected Scene onCreateScene() {
		mSceneManager.getCurrentScene().create(mSceneManager);
		setHud(mSceneManager.getCurrentScene().getHud());
		return mSceneManager.getCurrentScene().getScene();
	}
	
	public void setHud(HUD hud){
		getEngine().getCamera().setHUD(hud);
	}
	
	public void setScene(Scene scene){
		getEngine().setScene(scene);
	}

	@Override
	public synchronized void onGameCreated() {
		DebugUtil.d(DebugUtil.Module.ALL,	getClass().getSimpleName() + ".onGameCreated");
		super.onGameCreated();
		// From here the engine calls onUpdate every frame, which needs mSceneManager to exist.
		getEngine().registerUpdateHandler(this);
		mSceneManager.getCurrentScene().onStart();
		MemoryTracker.dump();
		// Set last, so onDestroy does a full release only after startup fully completed.
		mRealCreated = true;
	}
	
	@Override
	public synchronized void onPauseGame() {
		DebugUtil.d(DebugUtil.Module.ALL,	getClass().getSimpleName() + ".onPauseGame");
		//返回home时调用
		super.onPauseGame();
		   MusicManager.onSystemPause();
		   if(mSceneManager.getCurrentScene()!=null)
			   mSceneManager.getCurrentScene().onEnginePaused();
	}
	
	@Override
	public synchronized void onResumeGame() {
		DebugUtil.d(DebugUtil.Module.ALL,	getClass().getSimpleName() + ".onResumeGame");
		//重新开启应用时调用
		super.onResumeGame();
			MusicManager.onSystemResume();
	}
	
	@Override
	protected void onDestroy() {
		if(!mRealCreated){
				DebugUtil.d(DebugUtil.Module.ALL,	getClass().getSimpleName() + ".super.onDestroy");
			super.onDestroy();
		}else{
			DebugUtil.d(DebugUtil.Module.ALL,	getClass().getSimpleName() + ".onDestroy");
			//正常使用环境中，退出时调用
			getEngine().unregisterUpdateHandler(this);
			if(mSceneManager != null){
				MemoryTracker.decrease(mSceneManager);
				mSceneManager.release();
				mSceneManager = null;
			}

			if(mEngineConfig != null){
				MemoryTracker.decrease(mEngineConfig);
				mEngineConfig.release();
				mEngineConfig = null;
			}
			if(mResourceManager != null){
				MemoryTracker.decrease(mResourceManager);
				mResourceManager.release();
				mResourceManager = null;
			}
			if(mInstance!=null){
				MemoryTracker.decrease(mInstance);
				mInstance = null;
			}
			DisplayUtil.release();
			TimeManager.release();
			
			EntityUtil.release();
			super.onDestroy();
			

			MemoryTracker.dump();
		}
	}

	protected void killMyself(){
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void onBackPressed(){
		if(mSceneManager != null && mSceneManager.getCurrentScene() != null)
			mSceneManager.getCurrentScene().onPressBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held back key (repeat count 1 or more) also calls onBackPressed; either way the event
		// still goes to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() >= 1) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// TimeManager is updated before the scenes, so they read this frame's time.
		TimeManager.update();
		EntityUtil.update(secondsElapsed);
		mSceneManager.onUpdate(secondsElapsed);
	}
	
	@Override
	public void reset() {}
	
	public static WSWAndEngineActivity getInstance(){
		return mInstance;
	}
	
	public static EngineConfig getEngineConfig(){
		// Dereferences mInstance, so calling it before init or after onDestroy throws a
		// NullPointerException.
		return mInstance.mEngineConfig;
	}
	
	public static ResourceManager getResourceManager(){
		return mInstance.mResourceManager;
	}
	
	public static AssetManager getAssetManager(){
		return mInstance.getAssets();
	}
}
