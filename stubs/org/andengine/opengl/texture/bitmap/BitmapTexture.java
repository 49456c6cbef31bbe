// Stands in for AndEngine (GLES2) BitmapTexture; no renderer, only its bitmap formats.
package org.andengine.opengl.texture.bitmap;

public abstract class BitmapTexture {
	public static enum BitmapTextureFormat {
		RGBA_8888, RGBA_4444
	}
}
