// Stands in for AndEngine (GLES2) TextureRegion; no renderer.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A rectangle of a texture; its size is the sprite size by default.
 */
public class TextureRegion extends BaseTextureRegion {
	protected float mTextureX;
	protected float mTextureY;
	protected float mTextureWidth;
	protected float mTextureHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		super(pTexture);
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public float getTextureY() {
		return this.mTextureY;
	}

	@Override
	public void setTextureY(final float pTextureY) {
		this.mTextureY = pTextureY;
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public float getWidth() {
		return this.mTextureWidth;
	}

	@Override
	public float getHeight() {
		return this.mTextureHeight;
	}

	@Override
	public TextureRegion deepCopy() {
		final TextureRegion copy = new TextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mTextureWidth, this.mTextureHeight);
		copyState(this, copy);
		return copy;
	}

	/**
	 * Copies the flip flags, Org size and offset and the bitmap format (for deepCopy).
	 */
	static void copyState(final BaseTextureRegion pFrom, final BaseTextureRegion pTo) {
		pTo.mFlippedHorizontal = pFrom.mFlippedHorizontal;
		pTo.mFlippedVertical = pFrom.mFlippedVertical;
		pTo.mOrgOffsetX = pFrom.mOrgOffsetX;
		pTo.mOrgOffsetY = pFrom.mOrgOffsetY;
		pTo.mOrgWidth = pFrom.mOrgWidth;
		pTo.mOrgHeight = pFrom.mOrgHeight;
		pTo.mIsOrgOffset = pFrom.mIsOrgOffset;
		pTo.mBitmapTextureFormat = pFrom.mBitmapTextureFormat;
	}
}
