/*
 * Loads and unloads the sounds, music and textures described by ResourceListConfig entries,
 * handing each kind to the sound, music or texture manager that the constructor creates. Call init
 * before any load or unload. release nulls the managers, so this instance cannot be used after it.
 * When the listener's scene loads in multiple steps, load only records how much GPU work is left
 * in the static counters, and the loading scene uploads it frame by frame. Otherwise load uploads
 * the textures to hardware at once. Region and font lookups go through the listener's parent when
 * it has one.
 */
package com.zenvetix.andengine.resource;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.resource.MusicConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.SoundConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.texture.TextureManager;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * @ClassName ResourceManager
 * @Description: 游戏内资源管理: 音效, 音乐, 纹理
 *
 */
public class ResourceManager {
	
	/**
	 * Number of texture atlases the loading scene must still upload in a multi-step load; set by
	 * load and reset to 0 by the loading scene when it hands over.
	 */
	public static int totalTextureAtlasToLoad = 0;
	/** 是否有Font等待被加载(0或1) */
	public static int totalFontToLoad = 0;
	
	/**
	 * Steps already uploaded, counting each atlas and the single font step; it also serves as the
	 * index of the next atlas to fetch.
	 */
	public static int resourcesNoLoaded = 0;
	
	private TextureManager mTextureManager;
	private SoundManager mSoundManager;
	private MusicManager mMusicManager;
	
	public ResourceManager() {
		mTextureManager = new TextureManager();
		mSoundManager = new SoundManager();
		mMusicManager = new MusicManager();
	}
	
	/**
	 * 初始化资源管理器
	 */
	public void init(){
		mTextureManager.init();
		// The tracker entry made here is removed in release, before the texture manager is
		// released.
		MemoryTracker.increase(mTextureManager);
		mSoundManager.init();
		mMusicManager.init();
	}

	/**
	 * 释放所有资源
	 */
	public void release(){
		MemoryTracker.decrease(mTextureManager);
		mTextureManager.release();
		mTextureManager = null;
		
		mSoundManager.release();
		mSoundManager = null;
		
		mMusicManager.release();
		mMusicManager = null;
	}
	
	/**
	 * 根据List<ResourceList>加载资源,此List中的所有资源必定属于一个动态切换的Parent
	 * @param pResources 
	 */
	public void load(final ArrayList<ResourceListConfig> pResources, IResourceListener listener){
		// Each config is passed to all managers, and the same listener is set on the texture
		// manager for every config.
		for(ResourceListConfig config : pResources){
			load(config, listener);
		}
		// Multi-step mode uploads nothing here. For example, 5 atlases and 2 fonts give
		// totalTextureAtlasToLoad 5 and totalFontToLoad 1, because all fonts load in one step, so
		// the loading scene takes 6 steps.
		if ((listener!=null) && (listener.getSceneBase() != null) && (listener.getSceneBase().isMultipleStepLoading)) {
			totalTextureAtlasToLoad = mTextureManager.getSceneTextureManager().getTextureAtlasNumber();
			totalFontToLoad = (mTextureManager.getSceneTextureManager().getFontsNo()<1 ? 0 : 1);
			resourcesNoLoaded = 0;
		} else{
			// Reached with a null listener, a listener without a scene, or a single-step scene.
			mTextureManager.loadToHardware();
		}
	}
	
	/**
	 * The listener is set before the texture loads that follow it.
	 */
	private void load(final ResourceListConfig pResources, IResourceListener listener){
		mSoundManager.load(pResources.getAllSoundConfigs());
		mMusicManager.load(pResources.getAllMusicConfigs());
		mTextureManager.setResourceListener(listener);
		mTextureManager.loadFontTexture(pResources.getAllTextureConfigs());
		mTextureManager.loadBuildableTexture(pResources.getAllBuildableBitmapTextureConfigs());
		mTextureManager.loadButtonConfig(pResources.getAllButtonResourceListConfigs());
		mTextureManager.loadAnimationConfigs(pResources.getAllAnimationListConfigs());
	}
	
	/**
	 * 释放掉List的所有资源,此List中的所有资源必定属于一个动态切换的Parent(scene切换)
	 * @param pResources
	 */
	public void unload(final ArrayList<ResourceListConfig> pResources, IResourceListener listener){
		for(ResourceListConfig config : pResources){
			unload(config, listener);
		}
	}
	
	/**
	 * Sounds and music are unloaded config by config, but textures are unloaded by listener, so
	 * that call repeats once for each config in the list.
	 */
	private void unload(final ResourceListConfig pResources, IResourceListener listener){
		for(SoundConfig config : pResources.getAllSoundConfigs()){
			mSoundManager.unload(config);
		}
		for(MusicConfig config : pResources.getAllMusicConfigs()){
			mMusicManager.unload(config);
		}
		mTextureManager.unload(listener);
	}
	
	/**
	 * Only one level of parent is followed, and a null listener is passed on unchanged.
	 */
	public BaseTextureRegion getBaseTextureRegion(IResourceListener pResourceListener, final String pTextureRegionName){
		if(pResourceListener != null && pResourceListener.getParent() != null){
			return mTextureManager.getTextureRegion(pResourceListener.getParent(), pTextureRegionName);
		} else {
			return mTextureManager.getTextureRegion(pResourceListener, pTextureRegionName);
		}
	}
	
	public Font getFont(IResourceListener pResourceListener, final String pTextureRegionName){
		if(pResourceListener != null && pResourceListener.getParent() != null){
			return mTextureManager.getFont(pResourceListener.getParent(), pTextureRegionName);
		} else {
			return mTextureManager.getFont(pResourceListener, pTextureRegionName);
		}
	}
	
	/**
	 * The cast throws ClassCastException if the named region is not a TextureRegion; the same
	 * holds for TiledTextureRegion below.
	 */
	public TextureRegion getTextureRegion(IResourceListener pResourceListener, final String pTextureRegionName){
		if(pResourceListener != null && pResourceListener.getParent() != null){
			return (TextureRegion)mTextureManager.getTextureRegion(pResourceListener.getParent(), pTextureRegionName);
		} else {
			return (TextureRegion)mTextureManager.getTextureRegion(pResourceListener, pTextureRegionName);
		}
	}

	public TiledTextureRegion getTiledTextureRegion(IResourceListener pResourceListener, final String pTextureRegionName){
		if(pResourceListener != null && pResourceListener.getParent() != null){
			return (TiledTextureRegion)mTextureManager.getTextureRegion(pResourceListener.getParent(), pTextureRegionName);
		} else {
			return (TiledTextureRegion)mTextureManager.getTextureRegion(pResourceListener, pTextureRegionName);
		}
	}
	
	public SoundManager getSoundManager(){
		return mSoundManager;
	}
	
	public MusicManager getMusicManager(){
		return mMusicManager;
	}
	
	public TextureManager getTextureManager() {
		return mTextureManager;
	}
}
