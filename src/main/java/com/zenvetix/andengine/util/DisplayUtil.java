/*
 * Display helpers: the device's texture size limit, a screen size check, orientation parsing, and
 * a texture filtering option that init fixes once.
 */
package com.zenvetix.andengine.util;

import android.opengl.GLES20;
import android.util.DisplayMetrics;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.TextureOption;

public class DisplayUtil implements Constants
{
	private static TextureOption sTextureOption;
	
	private static final int[] sGlResultContainer = new int[1];
	
	public static int getMaxTextureSize( )
	{
		 // glGetIntegerv needs a current GL context on the calling thread; the result goes into
		 // the shared one-element array and is capped at 1024.
		 GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, sGlResultContainer, 0);
		 
		 if( sGlResultContainer[0] > 1024 ) 
			 sGlResultContainer[0] = 1024;
		 
		 return sGlResultContainer[0];
	}
	
	/**
	 * 检测显示宽度高度是否满足所需要的大小。
	 * @param width - 宽度。
	 * @param height - 高度。
	 * @return
	 */
	public static boolean checkDisplaySize( int width, int height )
	{
		DisplayMetrics metrics = new DisplayMetrics(); 
		WSWAndEngineActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Both sides must be strictly larger, in either orientation: an 800x480 screen passes a
		// check of 480x320 but fails one of 800x480.
		return ( metrics.widthPixels > width && metrics.heightPixels > height )
			|| ( metrics.heightPixels > width && metrics.widthPixels > height );
	}
	
	public static Orientation getOrientationbyString( String orientation )
	{
		// Matching ignores case, so "left" gives LEFT; any other text gives INVALID, and a null
		// string throws.
		return orientation.equalsIgnoreCase(Orientation.LEFT.toString()) ? Orientation.LEFT :
			   orientation.equalsIgnoreCase(Orientation.RIGHT.toString()) ? Orientation.RIGHT :
				   Orientation.INVALID;
	}
	
	public static void init( )
	{
		if( sTextureOption == null )
		{
			sTextureOption = TextureOption.BILINEAR;	// don't support texture quality settings now.
			DebugUtil.d(DebugUtil.Module.ALL, "DisplayUtil.init : " + sTextureOption );
		}
	}
	
	public static void release( )
	{
	}
	
	public static boolean bilinearTexture( )
	{
		// Before init the option is null, so this returns false.
		return sTextureOption == TextureOption.BILINEAR; 
	}
	
	public static TextureOption getTextureOption( )
	{
		return sTextureOption;
	}
	
	public enum Orientation 
	{
		LEFT, RIGHT, INVALID,
	}
}
