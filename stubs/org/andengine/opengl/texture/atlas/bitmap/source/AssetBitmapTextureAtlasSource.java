// Stands in for AndEngine (GLES2) AssetBitmapTextureAtlasSource; no renderer.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.system.WSWLoadTextureConfig;

/**
 * An image asset; its size is read from the image bounds, reduced by the GPU level's sample size
 * (WSWLoadTextureConfig.getInSampleSize(), as the bitmap is decoded that much smaller). A missing
 * or unreadable asset is logged and has size 0x0.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mTextureWidth;
	private final int mTextureHeight;

	private AssetBitmapTextureAtlasSource(final String pAssetPath, final int pTextureWidth, final int pTextureHeight) {
		this.mAssetPath = pAssetPath;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pAssetManager.open(pAssetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pAssetPath, e);
		}
		final int sampleSize = Math.max(1, WSWLoadTextureConfig.getInSampleSize());
		return new AssetBitmapTextureAtlasSource(pAssetPath, scaled(options.outWidth, sampleSize), scaled(options.outHeight, sampleSize));
	}

	private static int scaled(final int pSize, final int pSampleSize) {
		return pSize <= 0 ? 0 : Math.max(1, pSize / pSampleSize);
	}

	@Override
	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mTextureHeight;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "(" + this.mAssetPath + ")";
	}
}
