/*
 * Holds process-wide texture loading settings chosen from a GPU tier: the bitmap format for
 * textures, fonts and texture packs, a decode sample size, and whether every texture is loaded.
 * initEngineConfig sets these from the tier, and reporting GPU memory pressure moves one tier
 * lower.
 */
package org.andengine.util.system;

import org.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

public class WSWLoadTextureConfig {
	private static boolean isGPUMemoryFull = false;
	private static boolean isLoadTextureAll = true;
	private static BitmapTextureFormat lowerBitmapTextureFormat = BitmapTextureFormat.RGBA_8888;
	private static int inSampleSize = 1;
	private static int gpuType = 0;

	public static void initEngineConfig(int mgpuType) {
		gpuType = mgpuType;
		// Tiers 0 and 1 keep RGBA_8888 with sample size 1, and tier 2 keeps RGBA_8888 with sample
		// size 2. Any other value switches to RGBA_4444 with sample size 2 and turns off
		// isLoadTextureAll.
		switch (gpuType) {
		case 0:
		case 1:
			lowerBitmapTextureFormat = BitmapTextureFormat.RGBA_8888;
			inSampleSize = 1;
			break;
		case 2:
			lowerBitmapTextureFormat = BitmapTextureFormat.RGBA_8888;
			inSampleSize = 2;
			break;
		default:
			isLoadTextureAll = false;
			lowerBitmapTextureFormat = BitmapTextureFormat.RGBA_4444;
			inSampleSize = 2;
			break;
		}
	}

	/**
	 * 当GPU发生内存不足时，将设置降低一级
	 */
	public static void setGPUMemoryFull(boolean value) {
		isGPUMemoryFull = value;
		if (value) {
			// Steps the tier up by one until it reaches 3, so tier 1 becomes 2 and tier 3 stays 3.
			// Passing false only clears the flag and leaves the lowered settings and
			// isLoadTextureAll as they are.
			int mgpuType = gpuType < 3 ? gpuType + 1 : gpuType;
			initEngineConfig(mgpuType);
		}
	}

	public static boolean isGPUMemoryFull() {
		return isGPUMemoryFull;
	}

	public static boolean isLoadTextureAll() {
		return isLoadTextureAll;
	}

	/**
	 * Texture
	 */
	public static BitmapTextureFormat getTextureLoadBitmapTextureFormat() {
		return lowerBitmapTextureFormat;
	}

	/**
	 * Font
	 */
	public static BitmapTextureFormat getFontLoadBitmapTextureFormat() {
		return lowerBitmapTextureFormat;
	}

	/**
	 * TexturePack
	 */
	public static BitmapTextureFormat getTexturePackLoadBitmapTextureFormat() {
		return lowerBitmapTextureFormat;
	}

	public static int getInSampleSize() {
		return inSampleSize;
	}
}
