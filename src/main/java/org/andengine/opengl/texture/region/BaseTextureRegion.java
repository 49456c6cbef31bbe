/*
 * Holds the state that texture regions share: the backing texture, flip flags, an original size
 * and offset, and the bitmap format to load with. The original size and offset only record values,
 * and setOrgSize also raises the isOrgOffset flag once both dimensions are positive. Subclasses
 * supply the geometry and deepCopy.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

public abstract class BaseTextureRegion implements ITextureRegion {
	// ===========================================================
	// Fields
	// ===========================================================

	protected boolean mFlippedHorizontal;
	protected boolean mFlippedVertical;
	protected final ITexture mTexture;

	/**
	 * The original offset and size default to zero until they are set, and mIsOrgOffset stays
	 * false until setOrgSize receives two positive values.
	 */
	protected int mOrgOffsetX = 0;
	protected int mOrgOffsetY = 0;
	protected int mOrgWidth = 0;
	protected int mOrgHeight = 0;
	protected boolean mIsOrgOffset = false;

	/**
	 * Stays 32-bit RGBA until setBitmapTextureFormat changes it.
	 */
	protected BitmapTexture.BitmapTextureFormat mBitmapTextureFormat = BitmapTextureFormat.RGBA_8888;

	// ===========================================================
	// Constructors
	// ===========================================================

	public BaseTextureRegion(final ITexture pTexture) {
		this.mTexture = pTexture;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public int getOrgOffsetX() {
		return this.mOrgOffsetX;
	}

	public int getOrgOffsetY() {
		return this.mOrgOffsetY;
	}

	@Override
	public int getOrgWidth() {
		return this.mOrgWidth;
	}

	@Override
	public int getOrgHeight() {
		return this.mOrgHeight;
	}

	@Override
	public void setOrgSize(int orgWidth, int orgHeight) {
		mOrgWidth = orgWidth;
		mOrgHeight = orgHeight;
		// The flag is only ever set here and never cleared, so setOrgSize(64, 32) followed by
		// setOrgSize(0, 0) still leaves isOrgOffset() true.
		if (mOrgWidth > 0 && mOrgHeight > 0) {
			mIsOrgOffset = true;
		}
	}

	@Override
	public void setOrgOffsetPosition(int orgOffsetX, int orgOffsetY) {
		// The offset does not touch mIsOrgOffset and is returned whether or not a size was set.
		mOrgOffsetX = orgOffsetX;
		mOrgOffsetY = orgOffsetY;
	}

	@Override
	public boolean isOrgOffset() {
		return this.mIsOrgOffset;
	}

	@Override
	public BitmapTextureFormat getBitmapTextureFormat() {
		return mBitmapTextureFormat;
	}

	@Override
	public void setBitmapTextureFormat(BitmapTextureFormat value) {
		this.mBitmapTextureFormat = value;
	}

	@Override
	public boolean isFlippedHorizontal() {
		return this.mFlippedHorizontal;
	}

	@Override
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	@Override
	public boolean isFlippedVertical() {
		return this.mFlippedVertical;
	}

	@Override
	public void setFlippedVertical(final boolean pFlippedVertical) {
		this.mFlippedVertical = pFlippedVertical;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public abstract ITextureRegion deepCopy();
}
