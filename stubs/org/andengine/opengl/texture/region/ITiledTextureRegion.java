// Stands in for AndEngine (GLES2) ITiledTextureRegion; no renderer.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public ITextureRegion getTextureRegion(final int pTileIndex);

	public int getTileCount();
}
