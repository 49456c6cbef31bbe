package com.zenvetix.andengine.texture;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureConfig;
import com.zenvetix.andengine.config.resource.animation.AnimationListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.ButtonResourceListConfig;
import com.zenvetix.andengine.config.resource.texturepacker.Texture;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Strings;
import com.zenvetix.andengine.resource.IResourceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.BaseTextureRegion;

/**
 * Keeps one global texture set plus one set per resource listener; lookups walk a listener's
 * parent chain and fall back to the global set.
 */
public class TextureManager implements Strings
{
	private SceneTextureManager			mGlobalTexture;
	private HashMap<IResourceListener, SceneTextureManager> mTextures;
	private IResourceListener				mCurrentListener;
	
	public TextureManager( )
	{
		mGlobalTexture = new SceneTextureManager();
		mTextures = new HashMap<IResourceListener, SceneTextureManager>();
	}
	
	/**
	 * 初始化
	 */
	public void init( )
	{
		mGlobalTexture.init();
		MemoryTracker.increase(mGlobalTexture);
	}
	
	/**
	 * 释放
	 */
	public void release( )
	{
		MemoryTracker.decrease(mGlobalTexture);
		mGlobalTexture.release();
		mGlobalTexture = null;
		
		// Each per-listener set was counted twice when created (listener and manager): the set's
		// own release decreases the manager, the listener is decreased here.
		Iterator<Map.Entry<IResourceListener, SceneTextureManager>> i = mTextures.entrySet().iterator();
		while( i.hasNext() )
		{
			Map.Entry<IResourceListener, SceneTextureManager> e = i.next();
			e.getValue().release();
			MemoryTracker.decrease(e.getKey());
		}
		mTextures.clear();
		mTextures = null;
	}
	
	public IResourceListener getResourceListener( )
	{
		return mCurrentListener;
	}
	
	public void setResourceListener( IResourceListener listener )
	{
		mCurrentListener = listener;
	}
	
	/**
	 * 加载打包纹理。
	 * @param configs
	 */
	public void loadPackedTexture( ArrayList<Texture> configs )
	{
		getSceneTextureManager().loadPackedTexture(configs);
	}
	
	public void loadPackedTexture( Texture textureConfig )
	{
		getSceneTextureManager().loadPackedTexture(textureConfig);
	}
	
	/**
	 * 加载字体纹理。
	 * @param configs - 纹理配置信息。
	 */
	public void loadFontTexture( ArrayList<TextureConfig> configs )
	{
		getSceneTextureManager().loadFontTexture(configs);
	}
	
	/**
	 * 加载可建造的纹理。
	 * @param configs - 纹理配置信息。
	 */
	public void loadBuildableTexture( ArrayList<BuildableBitmapTextureConfig> configs )
	{
		getSceneTextureManager().loadBuildableTexture(configs);
	}
	
	/**
	 * 加载按钮配置。
	 * @param configs - 按钮配置信息。
	 */
	public void loadButtonConfig( ArrayList<ButtonResourceListConfig> configs )
	{
		getSceneTextureManager().loadButtonConfig(configs);
	}
	
	/**
	 * 加载动画配置。
	 * @param configs - 动画配置信息。
	 */
	public void loadAnimationConfigs( ArrayList<AnimationListConfig> configs )
	{
		getSceneTextureManager().loadAnimationConfigs(configs);
	}
	
	/**
	 * 将配置加载到显存。
	 */
	public void loadToHardware( )
	{
		getSceneTextureManager().loadTexturesNFonts();
	}
	
	/**
	 * With no current listener, loads go to the global set; otherwise the listener's set is
	 * created on first use and registered with the memory tracker.
	 */
	public SceneTextureManager getSceneTextureManager( )
	{
		if( mCurrentListener == null )
			return mGlobalTexture;
		else
		{
			if( !mTextures.containsKey(mCurrentListener) )
			{
				SceneTextureManager manager = new SceneTextureManager();
				manager.init(mCurrentListener);
				mTextures.put(mCurrentListener, manager);
				MemoryTracker.increase(mCurrentListener);
			}
			return mTextures.get(mCurrentListener);
		}
	}

	/**
	 * 取得场景纹理管理实例。
	 * @param listener - 场景接口。
	 * @return 场景纹理管理实例。
	 */
	protected SceneTextureManager getSceneTextureManager( IResourceListener listener )
	{
		if( listener != null && mTextures.containsKey(listener) )
			return mTextures.get(listener);
		else
			return null;
	}
	
	/**
	 * 取得纹理区域。
	 * @param listener - 场景接口。
	 * @param id - Id。
	 * @return 纹理区域。
	 */
	public BaseTextureRegion getTextureRegion( IResourceListener listener, String id )
	{
		BaseTextureRegion btr;
		while( listener != null )
		{
			// A listener in the chain that never loaded textures has no set and is skipped.
			SceneTextureManager manager = getSceneTextureManager(listener);
			btr = manager == null ? null : manager.getTextureRegion(id);
			if( btr != null )
				return btr;
			
			listener = listener.getParent();
		}
		
		return mGlobalTexture.getTextureRegion(id);
	}
	
	/**
	 * 取得字体。
	 * @param listener - 场景接口。
	 * @param id - 字体Id。
	 * @return 字体。
	 */
	public Font getFont( IResourceListener listener, String id )
	{
		Font font;
		while( listener != null )
		{
			SceneTextureManager manager = getSceneTextureManager(listener);
			font = manager == null ? null : manager.getFont(id);
			if( font != null )
				return font;
			
			listener = listener.getParent();
		}
		
		return mGlobalTexture.getFont(id);
	}
	
	/**
	 * 卸载纹理资源。
	 * @param listener - 卸载纹理的场景接口。
	 */
	public void unload( IResourceListener listener )
	{
		// A null listener, or one that has no set, has nothing to unload.
		SceneTextureManager manager = getSceneTextureManager(listener);
		if( ( listener == null || listener.getParent() == null ) && manager != null )
		{
			MemoryTracker.decrease(listener);
			manager.release();
			mTextures.remove(listener);
		}
	}
}
