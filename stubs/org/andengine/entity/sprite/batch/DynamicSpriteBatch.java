// Stands in for AndEngine (GLES2) DynamicSpriteBatch; no renderer, so onUpdateSpriteBatch (called
// when drawing) is never called.
package org.andengine.entity.sprite.batch;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class DynamicSpriteBatch extends SpriteBatch {
	public DynamicSpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTexture, pCapacity, pVertexBufferObjectManager);
	}

	protected abstract boolean onUpdateSpriteBatch();
}
