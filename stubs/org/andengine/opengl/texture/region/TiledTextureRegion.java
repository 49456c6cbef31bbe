// Stands in for AndEngine (GLES2) TiledTextureRegion; no renderer.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A list of regions (tiles); as a region it is its first tile (size, texture Y).
 */
public class TiledTextureRegion extends BaseTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		super(pTexture);
		this.mTextureRegions = pTextureRegions;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	/**
	 * Tile 0 is always used here; AndEngine's TiledTextureRegion sends these getters and setters
	 * to its current tile index, which this stub does not keep.
	 */
	@Override
	public float getTextureY() {
		return this.mTextureRegions[0].getTextureY();
	}

	@Override
	public void setTextureY(final float pTextureY) {
		this.mTextureRegions[0].setTextureY(pTextureY);
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		this.mTextureRegions[0].setTextureHeight(pTextureHeight);
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[0].getHeight();
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final ITextureRegion[] textureRegions = new ITextureRegion[this.mTextureRegions.length];
		for (int i = 0; i < textureRegions.length; i++) {
			textureRegions[i] = this.mTextureRegions[i].deepCopy();
		}
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, textureRegions);
		TextureRegion.copyState(this, copy);
		return copy;
	}
}
