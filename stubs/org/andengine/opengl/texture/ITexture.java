// Stands in for AndEngine (GLES2) ITexture; no renderer.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();
}
