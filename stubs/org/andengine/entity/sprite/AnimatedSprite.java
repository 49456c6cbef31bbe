// Stands in for AndEngine (GLES2) AnimatedSprite; no renderer.
package org.andengine.entity.sprite;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObject.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * animate(ms) steps the tile from 0 through the last, one every ms of frame time (looping unless
 * told otherwise); the listener hears the start (first update), each tile change, each finished
 * loop and the end of a non-looping run (which stays on the last tile). stopAnimation keeps the
 * current tile. An animation needs at least two tiles.
 */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long mFrameDuration;
	private long mAnimationProgress;
	private int mLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The shader program is ignored in this stub, whereas AndEngine passes it on to TiledSprite
	 * for drawing.
	 */
	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The draw type is ignored here, unlike AndEngine, which uses it to create the sprite's vertex
	 * buffer.
	 */
	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Both the draw type and the shader program are dropped in this stub; AndEngine forwards both.
	 */
	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pTiledSpriteVertexBufferObject, null);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The shader program is ignored here, whereas AndEngine hands it to TiledSprite.
	 */
	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The draw type is ignored in this stub, unlike AndEngine.
	 */
	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Draw type and shader program are both dropped here, whereas AndEngine forwards them.
	 */
	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The shader program is not passed to TiledSprite in this stub, as it is in AndEngine, so any
	 * shader that reaches this constructor has no effect.
	 */
	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	// ===========================================================
	// Animation
	// ===========================================================

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		return this.animate(pFrameDurationEach, pLoop, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		if (this.getTileCount() < 2) {
			throw new IllegalArgumentException("An animation needs at least two tiles to animate between.");
		}
		this.mFrameDuration = pFrameDurationEach;
		this.mLoopCount = pLoop ? LOOP_CONTINUOUS : 0;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
		return this;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		final int tileCount = this.getTileCount();
		final long loopDuration = Math.max(1, this.mFrameDuration * tileCount);
		this.mAnimationProgress += Math.round(pSecondsElapsed * 1000);
		while (this.mAnimationProgress >= loopDuration) {
			if (this.mLoopCount != LOOP_CONTINUOUS) {
				this.mAnimationRunning = false;
				this.changeTile(tileCount - 1, listener);
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mAnimationProgress -= loopDuration;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, this.mLoopCount, this.mLoopCount);
			}
		}
		this.changeTile((int) (this.mAnimationProgress / Math.max(1, this.mFrameDuration)), listener);
	}

	private void changeTile(final int pNewTileIndex, final IAnimationListener pAnimationListener) {
		final int oldTileIndex = this.getCurrentTileIndex();
		if (oldTileIndex != pNewTileIndex) {
			this.setCurrentTileIndex(pNewTileIndex);
			if (pAnimationListener != null) {
				pAnimationListener.onAnimationFrameChanged(this, oldTileIndex, pNewTileIndex);
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
