package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;

import java.util.Comparator;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * One image waiting to be placed in a texture.
 */
public class TextureRegionNode 
{
	/**
	 * Taller images first, and of equal height the wider first, which packs rows tightly.
	 */
	public static final Comparator<TextureRegionNode> COMPARATOR = new Comparator<TextureRegionNode>()
	{
		@Override
		public int compare( TextureRegionNode a, TextureRegionNode b )
		{
			// b minus a gives descending order. With a 32 tall and b 64 tall this returns 32, so a
			// sorts after b.
			int byHeight = b.mSource.getTextureHeight() - a.mSource.getTextureHeight();
			// Width decides only between equal heights, again with the larger first.
			return byHeight != 0 ? byHeight : b.mSource.getTextureWidth() - a.mSource.getTextureWidth();
		}
	};
	
	private TextureRegionConfig mConfig;
	private IBitmapTextureAtlasSource mSource;
	
	public TextureRegionNode( TextureRegionConfig config, IBitmapTextureAtlasSource source )
	{
		mConfig = config;
		mSource = source;
	}
	
	public TextureRegionConfig getConfig( )
	{
		return mConfig;
	}
	
	public IBitmapTextureAtlasSource getSource( )
	{
		return mSource;
	}
}
