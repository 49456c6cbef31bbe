// Stands in for AndEngine (GLES2) BitmapTextureAtlas; no renderer, so no bitmap is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

/**
 * A width x height atlas; each source added must lie inside it.
 */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private final BitmapTextureFormat mBitmapTextureFormat;
	private final TextureOptions mTextureOptions;
	private final ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<IBitmapTextureAtlasSource>();

	/**
	 * The texture manager is dropped; AndEngine's atlas keeps it so that load can pass the atlas
	 * to it.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mBitmapTextureFormat = pBitmapTextureFormat;
		this.mTextureOptions = pTextureOptions;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTextureX, final int pTextureY) throws IllegalArgumentException {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pTextureAtlasSource.getTextureWidth() > this.mWidth || pTextureY + pTextureAtlasSource.getTextureHeight() > this.mHeight) {
			throw new IllegalArgumentException("Supplied source (" + pTextureAtlasSource.getTextureWidth() + "x" + pTextureAtlasSource.getTextureHeight() + " at " + pTextureX + "," + pTextureY
					+ ") does not fit the " + this.mWidth + "x" + this.mHeight + " atlas");
		}
		// Only the source is kept, not its x and y; AndEngine sets that position on the source so
		// the bitmap is drawn there on upload.
		this.mTextureAtlasSources.add(pTextureAtlasSource);
	}
}
