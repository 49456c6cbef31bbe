// Stands in for AndEngine (GLES2) IFont; no renderer.
package org.andengine.opengl.font;

public interface IFont {
	/**
	 * The font size in pixels; Text measures its lines with it.
	 */
	public float getSize();
}
