// Stands in for AndEngine (GLES2) IFont; no renderer.
package org.andengine.opengl.font;

public interface IFont {
	/**
	 * The line height in pixels, here the font size; Text measures its lines with it.
	 */
	public float getLineHeight();
}
