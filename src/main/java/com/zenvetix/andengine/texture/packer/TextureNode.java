package com.zenvetix.andengine.texture.packer;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * One texture being filled. Its free space is a tree of rectangles: placing an image in a free
 * rectangle splits the rest of it in two, along the longer leftover side.
 */
public class TextureNode 
{
	private BitmapTextureAtlas mTexture;
	private Area mRoot;
	private ArrayList<Area> mPlaced = new ArrayList<Area>();
	
	public TextureNode( BuildableBitmapTextureConfig config, BitmapTextureAtlas texture )
	{
		mTexture = texture;
		// The root free area covers the whole texture.
		mRoot = new Area(0, 0, texture.getWidth(), texture.getHeight());
	}
	
	/**
	 * @return false if the image fits nowhere in the free space left.
	 */
	public boolean insert( TextureRegionNode textureRegion )
	{
		// The source's own size is used with no padding, so neighbouring images touch.
		Area area = mRoot.insert(textureRegion.getSource().getTextureWidth(), textureRegion.getSource().getTextureHeight());
		if( area == null )
			return false;
		
		area.mRegion = textureRegion;
		mPlaced.add(area);
		return true;
	}
	
	/**
	 * Puts every placed image into the texture and hands its region to the listener.
	 */
	public void apply( TexturePackerListener listener )
	{
		for( Area area : mPlaced )
		{
			mTexture.addTextureAtlasSource(area.mRegion.getSource(), area.mX, area.mY);
			// The region has the area's size, which equals the source's size, because insert
			// returns only exact-size areas.
			listener.onCreateTextureRegion(area.mRegion.getConfig(), new TextureRegion(mTexture, area.mX, area.mY, area.mWidth, area.mHeight));
		}
	}
	
	public void release( )
	{
		// Releases the tree and texture references. getTexture returns null afterwards.
		mPlaced.clear();
		mRoot = null;
		mTexture = null;
	}
	
	public BitmapTextureAtlas getTexture( )
	{
		return mTexture;
	}
	
	private static class Area
	{
		int mX, mY, mWidth, mHeight;
		Area mFirst, mSecond;
		TextureRegionNode mRegion;
		
		Area( int x, int y, int width, int height )
		{
			mX = x;
			mY = y;
			mWidth = width;
			mHeight = height;
		}
		
		/**
		 * @return the area of exactly that size now taken, or null.
		 */
		Area insert( int width, int height )
		{
			if( mFirst != null )
			{
				Area area = mFirst.insert(width, height);
				// The first child is tried first, so images fill toward the top-left before
				// spilling into the second part.
				return area != null ? area : mSecond.insert(width, height);
			}
			// A leaf that already holds an image, or that is too small in either side, refuses the
			// image.
			if( mRegion != null || width > mWidth || height > mHeight )
				return null;
			// On an exact fit the leaf itself is taken, without splitting.
			if( width == mWidth && height == mHeight )
				return this;
			
			// Example: a free 256x256 area and a 100x40 image leave 156 in width and 216 in
			// height. 156 is not more than 216, so the area is split into 256x40 at y=0 and
			// 256x216 at y=40.
			if( mWidth - width > mHeight - height )
			{
				mFirst = new Area(mX, mY, width, mHeight);
				mSecond = new Area(mX + width, mY, mWidth - width, mHeight);
			}
			else
			{
				mFirst = new Area(mX, mY, mWidth, height);
				mSecond = new Area(mX, mY + height, mWidth, mHeight - height);
			}
			// The first child matches the image in one side, so this call splits once more at most
			// and then returns an exact fit.
			return mFirst.insert(width, height);
		}
	}
}
