/*
 * Shows a loading scene while the next scene's resources load, in the mode chosen by that scene's
 * isMultipleStepLoading flag. In single-step mode an AsyncTask runs the scene's load and create in
 * the background, then passes the scene to the scene manager on the update thread. In multi-step
 * mode a very short delay modifier enables onUpdate. Its first pass calls load on the next scene.
 * After that, even frames upload atlases and then all fonts, driven by ResourceManager's static
 * counters, and odd frames compute the percentage. When GPU memory fills, a warning is shown, the
 * GPU level is raised and loading restarts from zero.
 */
package com.zenvetix.andengine.scene;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.data.WSWAndEngineGPUConfigRule;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.font.Font;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.system.WSWLoadTextureConfig;

public class LoadingSceneBase extends SceneBase {

	/** 下一步要加载的下一个场景的图片资源装载进度 */
	private int mLoadingProgress = 0;
	/** 加载过程计数器 */
	private int mLoadingCounter = 0;
	/** 切换场景中 */
	public boolean isTransitSceneNow;
	public boolean isShowedMemoryFull;
	/** 是否可以更新 */
	private boolean mOKToUpdate = false;
	/** 下一次要加载的场景 */
	private SceneBase mNextScene;

	/**
	 * Number of upload steps tried in each uploading frame.
	 */
	public int MAX_TEXTUREATLAS_PER_UPDATE = 1;
	
	/**
	 * Set once the next scene's load has run in the first enabled update.
	 */
	protected boolean mRealUpdate = false;

	public LoadingSceneBase() {
		super(false);
	}

	public void setNextScene(SceneBase nextScene) {
		this.mNextScene = nextScene;
	}

	@Override
	public void onStart() {

		// Cleared on each start so that a new transition begins without a pending switch or a
		// warning already shown.
		isTransitSceneNow = false;
		isShowedMemoryFull = false;

		if (mNextScene != null) {
			if (!mNextScene.isMultipleStepLoading) {
				// The AsyncTask is created and executed on the UI thread.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 执行异步线程,切换场景
						new SceneLoadingTask()
								.execute(new SceneLoadingCallback(mNextScene, mSceneManager));
					}
				});
			} else {
				// 分步加载: 新建一个立即执行的延时特效, 结束后开始逐帧加载资源
				mLoadingProgress = 0;
				// onUpdate stays idle until this 0.001 s delay finishes and the listener below
				// sets mOKToUpdate.
				DelayModifier mDelayModifier = new DelayModifier(0.001f,
						mEntityModifierListener);
				getScene().registerEntityModifier(mDelayModifier);
			}
		}
	}

	/**
	 * Gates onUpdate: it is disabled when the delay starts and enabled when the delay finishes.
	 */
	private IEntityModifier.IEntityModifierListener mEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			mOKToUpdate = false;
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
			mOKToUpdate = true;
		}
	};

	/**
	 * 资源加载进度更新时被调用, 进度达到100时允许切换场景
	 */
	public void onLoadingResources(int loadingProgress) {
		// This only raises the flag; only the GPU-full restart in onUpdate lowers it again.
		if (loadingProgress >= 100){
			isTransitSceneNow = true;
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mOKToUpdate) {
			// 首次更新
			if (!mRealUpdate){
				// 先要加载完目标场景基础资源
				mNextScene.load();
				// 已经初次加载完成目标场景资源
				mRealUpdate = true;
				DebugUtil.d(DebugUtil.Module.RESOURCE, "目标场景资源Load()执行完毕...");
			} else {
				// 开始逐资源的加载
				if (mLoadingProgress >= 100) {
					// Reaching 100 is not enough; the switch also waits until onLoadingResources
					// has set isTransitSceneNow.
					if (!isTransitSceneNow)
						return;
					ResourceManager.totalTextureAtlasToLoad = 0;
					ResourceManager.totalFontToLoad = 0;
					ResourceManager.resourcesNoLoaded = 0;
					mNextScene.create(mSceneManager);
					mSceneManager.onLoadingFinished(mNextScene);
				}
				
				// Frames alternate, so counter values 0, 2, 4 upload and 1, 3, 5 recompute the
				// progress.
				if (mLoadingCounter++ % 2 == 0) {
					
					for(int i=0; i<MAX_TEXTUREATLAS_PER_UPDATE; i++){
						// 若当前资源监听者有Parent, 则改由Parent管理纹理资源
						IResourceListener rl = WSWAndEngineActivity.getResourceManager().getTextureManager().getResourceListener();
						// The listener is replaced by its parent, one level up, before each step.
						if (rl.getParent() != null)
							rl = rl.getParent();
						WSWAndEngineActivity.getResourceManager().getTextureManager().setResourceListener(rl);
						
						// Once every atlas is uploaded, all fonts load in one step. Trace with 2
						// atlases and 1 font: steps 0 and 1 upload atlases, the index reaches 2,
						// the fonts load and it becomes 3. With no fonts it stays at 2 and
						// progress reads 100.
						if (ResourceManager.resourcesNoLoaded == ResourceManager.totalTextureAtlasToLoad){
							if (ResourceManager.totalFontToLoad > 0){
								Iterator<Font> fontIter = WSWAndEngineActivity
										.getResourceManager().getTextureManager()
										.getSceneTextureManager().getFontIter();
								while (fontIter.hasNext()) {
									Font font = fontIter.next();
									WSWAndEngineActivity.getInstance()
											.getFontManager()
											.loadFont(font);
								}
								ResourceManager.resourcesNoLoaded++;
								DebugUtil.i(DebugUtil.Module.SCENE,
										"resourcesNoLoaded = "
												+ ResourceManager.resourcesNoLoaded
												+ "/"
												+ (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad));
							}
						} else {
							// After the font step the index exceeds the atlas count, so no atlas
							// is fetched past the end.
							if (ResourceManager.resourcesNoLoaded > ResourceManager.totalTextureAtlasToLoad)
								break;
							
							WSWAndEngineActivity.getInstance().getTextureManager()
									.loadTexture(WSWAndEngineActivity
													.getResourceManager().getTextureManager()
													.getSceneTextureManager()
													.getTexture(ResourceManager.resourcesNoLoaded));
							ResourceManager.resourcesNoLoaded++;
							DebugUtil
									.i(DebugUtil.Module.SCENE,
											"resourcesNoLoaded = "
													+ ResourceManager.resourcesNoLoaded
													+ "/"
													+ (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad));
						}
					}
				} else {
					// Progress as a percentage of atlases plus fonts, e.g. 3 of 4 gives 75; it
					// reaches 100 only after the font step, or at once when there is nothing to load.
					int total = ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad;
					// The integer cast truncates, so 2 of 3 gives 66.
					mLoadingProgress = total == 0 ? 100 : (int) (ResourceManager.resourcesNoLoaded * 1f / total * 100f);
					onLoadingResources(mLoadingProgress);
				}
				
				// The isShowedMemoryFull flag allows only one restart per onStart. The restart
				// releases the scene textures, clears the next scene's packed textures, zeroes the
				// counters and progress, and calls load again.
				if (!isShowedMemoryFull && WSWLoadTextureConfig.isGPUMemoryFull()) {
					showGPUFull();
					isShowedMemoryFull = true;
					// 释放先前的图片资源
					WSWAndEngineActivity.getResourceManager()
							.getTextureManager().getSceneTextureManager()
							.release();
					mNextScene.clearLoadedPackedTextures();
					mLoadingCounter = 0;
					mLoadingProgress = 0;
					isTransitSceneNow = false;
					ResourceManager.resourcesNoLoaded = 0;
					mNextScene.load();
					DebugUtil.d(DebugUtil.Module.RESOURCE, "GPU满了，重新加载资源");
					onLoadingResources(0);
				}
			}
		}
	}

	/**
	 * @Class SceneLoadingCallback
	 * @Description: 后台线程装载资源相关信息
	 */
	static class SceneLoadingCallback {
		protected SceneBase mScene;
		protected SceneManager mSceneManager;
		
		SceneLoadingCallback(final SceneBase pScene,final SceneManager pSceneManager){
			this.mScene = pScene;
			this.mSceneManager = pSceneManager;
		}

		/**
		 * 后台线程具体工作
		 */
		public void workToDo(){
			// The elapsed nanoseconds are divided by 1e9 to log seconds.
			long currentTime = System.nanoTime();
			mScene.load();
			mScene.create(mSceneManager);
			DebugUtil.d(DebugUtil.Module.ALL,
					new StringBuilder().append(mScene.getClass().getSimpleName())
							.append(" loading takes : ")
							.append((System.nanoTime() - currentTime) / 1000000000.0f)
							.append("s").toString());
		}
		
		/**
		 * 在onPostExecute中调用
		 */
		public void onComplete(){
			// The hand-off runs on the engine's update thread, not the UI thread.
			WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					if (WSWLoadTextureConfig.isGPUMemoryFull()) {
						showGPUFull();
					}
					mSceneManager.onLoadingFinished(mScene);
				}
			});
		}
	}
	
	private static class SceneLoadingTask extends AsyncTask<SceneLoadingCallback, Integer, Boolean> {
		
		// 暂存该后台线程传入的参数
		SceneLoadingCallback mParams[];

		@Override
		protected Boolean doInBackground(SceneLoadingCallback... params) {
			// The parameters are kept because onPostExecute receives only the result.
			mParams = params;
			int length = params.length;
			for (int i = 0; i < length; i++) {
				params[i].workToDo();
			}
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			int length = mParams.length;
			for(int i = 0; i < length; i++) {
				mParams[i].onComplete();
			}
		}
	}

	@Override
	public boolean onPressBack() {
		// Returns true whenever a next scene is set, false otherwise.
		if (mNextScene == null)
			return false;

		return true;
	}
	
	/**
	 * Toast显示当前 OutOfMemory
	 */
	public static void showGPUFull() {
		// The flag is cleared first, so each overflow is reported once.
		WSWLoadTextureConfig
				.setGPUMemoryFull(false);
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(
						WSWAndEngineActivity.getInstance(),
						"WARNING: Out of graphical memory... \n\nreducing the graphic's quality now ...",
						Toast.LENGTH_LONG).show();
			}
		});

		int gpuLevel = WSWAndEngineGPUConfigRule.getInstance().getInfo()
				.getGPUType();

		// Levels below 3 are raised by one, saved and applied, so 1 becomes 2; at level 3 or above
		// only the warning is shown.
		if (gpuLevel < 3) {
			WSWAndEngineGPUConfigRule.getInstance().saveGPUFull(gpuLevel + 1);
			WSWLoadTextureConfig.initEngineConfig(gpuLevel+1);
		}
	}
}
