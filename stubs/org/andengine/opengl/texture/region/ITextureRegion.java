// Stands in for AndEngine (GLES2) ITextureRegion, with the author's additions (Org size, offset,
// bitmap format); no renderer.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

public interface ITextureRegion {
	public float getTextureY();

	public void setTextureY(final float pTextureY);

	public void setTextureHeight(final float pTextureHeight);

	public float getWidth();

	public float getHeight();

	public ITexture getTexture();

	public boolean isFlippedHorizontal();

	public void setFlippedHorizontal(final boolean pFlippedHorizontal);

	public boolean isFlippedVertical();

	public void setFlippedVertical(final boolean pFlippedVertical);

	public int getOrgWidth();

	public int getOrgHeight();

	public void setOrgSize(final int pOrgWidth, final int pOrgHeight);

	public void setOrgOffsetPosition(final int pOrgOffsetX, final int pOrgOffsetY);

	public boolean isOrgOffset();

	public BitmapTextureFormat getBitmapTextureFormat();

	public void setBitmapTextureFormat(final BitmapTextureFormat pBitmapTextureFormat);

	public ITextureRegion deepCopy();
}
