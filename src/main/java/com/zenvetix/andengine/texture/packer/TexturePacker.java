/*
 * Packs the image regions of one buildable atlas config into as few atlases as needed, with a
 * listener creating the region sources and the atlases. Regions are sorted, then each goes
 * first-fit into the atlases made so far, in creation order; a fresh atlas from the same config is
 * made only when none takes it. Each atlas that received a region is then applied through the
 * listener and released, and onPackFinished is called last.
 */
package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.ArrayList;
import java.util.Collections;

public class TexturePacker 
{
	/**
	 * Pack the build-able texture atlas.
	 */
	public static void pack( BuildableBitmapTextureConfig config, TexturePackerListener listener )
	{		
		// Prepare all the original texture regions.
		ArrayList<TextureRegionNode> textureRegions = new ArrayList<TextureRegionNode>();
		for( TextureRegionConfig textureRegionConfig : config.getAllTextureRegionConfigs() )
		{
			// Only regions whose autoLoad value is exactly "yes" are packed; calling equals on the
			// literal also keeps a null value from throwing.
			if( "yes".equals(textureRegionConfig.getAutoLoad()) )
				textureRegions.add( new TextureRegionNode(textureRegionConfig, listener.createTextureSource(textureRegionConfig)) );
		}
		Collections.sort(textureRegions, TextureRegionNode.COMPARATOR);
		
		// Initialize all the texture atlases.
		ArrayList<TextureNode> textures = new ArrayList<TextureNode>();
		
		// Let them find their own position.
		for( TextureRegionNode textureRegion : textureRegions )
		{
			boolean inserted = false;
			for( TextureNode texture : textures )
			{
				if( texture.insert(textureRegion) )
				{
					DebugUtil.i(DebugUtil.Module.PACK, "insert the texture region [" + textureRegion.getConfig().getId() + "] to texture (" + texture.getTexture().getWidth() + "," + texture.getTexture().getHeight() + ")");
					inserted = true;
					break;
				}
			}
			
			// A region no existing atlas could take gets a new atlas, and that atlas joins the
			// list only if the region actually fits into it.
			if( !inserted )
			{
				TextureNode texture = new TextureNode(config, listener.createTexture(config));
				
				if( texture.insert(textureRegion) )
				{
					DebugUtil.i(DebugUtil.Module.PACK, "added a new texture atlas (" + texture.getTexture().getWidth() + "," + texture.getTexture().getHeight() + ")");
					DebugUtil.i(DebugUtil.Module.PACK, "insert the texture region [" + textureRegion.getConfig().getId() + "] to texture (" + texture.getTexture().getWidth() + "," + texture.getTexture().getHeight() + ")");
					textures.add(texture);
				}
				else
				{
					// A region too big even for an empty atlas ends packing here: later regions
					// are skipped, but atlases already filled are still applied and the listener
					// is still told packing finished.
					DebugUtil.e(DebugUtil.Module.PACK, "insert texture region failed! file : " + textureRegion.getConfig().getFile() + ", size : " + textureRegion.getSource().getTextureWidth() + "/" + textureRegion.getSource().getTextureHeight());
					break;	// something is wrong, invalid case.
				}
			}
		}
		
		for( TextureNode texture : textures )
		{
			texture.apply(listener);
			texture.release();
		}
		
		listener.onPackFinished();
	}
}
