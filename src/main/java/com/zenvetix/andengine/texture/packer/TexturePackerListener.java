package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.BaseTextureRegion;

/**
 * Supplies the images and textures the packer fills, and receives the regions it places.
 */
public interface TexturePackerListener 
{
	/**
	 * One source per region config. Its width and height decide where it is placed.
	 */
	public IBitmapTextureAtlasSource createTextureSource( TextureRegionConfig textureRegionConfig );
	
	/**
	 * Called each time the regions need one texture more.
	 */
	public BitmapTextureAtlas createTexture( BuildableBitmapTextureConfig config );
	
	/**
	 * Called during TextureNode.apply, once per placed image, after its source is added to the
	 * texture.
	 */
	public void onCreateTextureRegion( TextureRegionConfig textureRegionConfig, BaseTextureRegion textureRegion );
	
	public void onPackFinished( );
}
