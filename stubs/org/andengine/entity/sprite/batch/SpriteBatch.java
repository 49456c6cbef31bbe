// Stands in for AndEngine (GLES2) SpriteBatch; no renderer, so sprites handed to draw are not drawn.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBatch extends Shape {
	protected final ITexture mTexture;
	protected final int mCapacity;

	public SpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		this.mTexture = pTexture;
		this.mCapacity = pCapacity;
	}

	/**
	 * Capacity unchecked here; AndEngine throws when full.
	 */
	public void draw(final Sprite pSprite) {
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
