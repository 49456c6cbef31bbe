// Stands in for the author's AndEngine (GLES2) addition EmptyBitmapTextureAtlas; no renderer.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

/**
 * An atlas that starts out blank; without a renderer it behaves as a BitmapTextureAtlas.
 */
public class EmptyBitmapTextureAtlas extends BitmapTextureAtlas {
	public EmptyBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pBitmapTextureFormat, pTextureOptions);
	}
}
