// Stands in for AndEngine (GLES2) IBitmapTextureAtlasSource; no renderer.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getTextureWidth();

	public int getTextureHeight();
}
