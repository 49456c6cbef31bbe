/*
 * Static-image counterpart of AnimatedSpriteForBatch for use in DynamicDrawableSpriteBatch.
 * Constructors mirror Sprite's constructors, adding a type id that the batch uses to group and the
 * pool uses to recycle, and leaving the state at zero. The batch calls onEntityUpdateForBatch with
 * elapsed seconds and then draws the result of asSprite; the tiled and animated accessors return
 * null.
 */
package com.zenvetix.andengine.sprite.batch;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteForBatch extends Sprite implements IBatchEntity {

	/**
	 * Caller-defined flag, zero after every constructor; the batch never reads it.
	 */
	protected int mState;
	/**
	 * Grouping and pooling key; must stay fixed while the entity is in a batch.
	 */
	protected int mType;

	/**
	 * Uses PositionColorTextureCoordinatesShaderProgram when no shader is given, so this form
	 * matches the next one with that shader passed.
	 */
	public SpriteForBatch(int pType, float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject, PositionColorTextureCoordinatesShaderProgram
						.getInstance());
		mState = 0;
		mType = pType;
	}
	
	public SpriteForBatch(int pType, float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pSpriteVertexBufferObject,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject, pShaderProgram);
		mState = 0;
		mType = pType;
	}

	public SpriteForBatch(int pType, float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
		mState = 0;
		mType = pType;
	}

	public SpriteForBatch(int pType, float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager, pShaderProgram);
		mState = 0;
		mType = pType;
	}

	/**
	 * Builds its own HighPerformanceSpriteVertexBufferObject from the manager and draw type, with
	 * capacity 5 * 4 = 20 and Sprite's default attributes, instead of passing the manager and draw
	 * type on to Sprite.
	 */
	public SpriteForBatch(int pType, float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			VertexBufferObject.DrawType pDrawType, ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				new HighPerformanceSpriteVertexBufferObject(
						pVertexBufferObjectManager, 5 * 4, pDrawType, true,
						Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT),
				pShaderProgram);
		mState = 0;
		mType = pType;
	}

	/**
	 * Width and height come from the region, so pTextureRegion must be non-null; it is read while
	 * the super call's arguments are built, so a null region throws NullPointerException. The same
	 * holds for each constructor below that takes no size.
	 */
	public SpriteForBatch(int pType, float pX, float pY,
			ITextureRegion pTextureRegion, ISpriteVertexBufferObject pVertexBufferObject) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObject);
		mState = 0;
		mType = pType;
	}
	
	public SpriteForBatch(int pType, float pX, float pY,
			ITextureRegion pTextureRegion, ISpriteVertexBufferObject pVertexBufferObject,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion
				, pVertexBufferObject, pShaderProgram);
		mState = 0;
		mType = pType;
	}

	public SpriteForBatch(int pType, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
				pTextureRegion, pVertexBufferObjectManager);
		mState = 0;
		mType = pType;
	}
	
	public SpriteForBatch(int pType, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
				pTextureRegion, pVertexBufferObjectManager, pShaderProgram);
		mState = 0;
		mType = pType;
	}

	public SpriteForBatch(int pType, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			VertexBufferObject.DrawType pDrawType) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
				pTextureRegion, pVertexBufferObjectManager, pDrawType);
		mState = 0;
		mType = pType;
	}

	public SpriteForBatch(int pType, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			VertexBufferObject.DrawType pDrawType, ShaderProgram pShaderProgram) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
				pTextureRegion, pVertexBufferObjectManager, pDrawType,
				pShaderProgram);
		mState = 0;
		mType = pType;
	}

	/**
	 * Sets only the type; mState keeps Java's default of zero, matching the other constructors.
	 */
	public SpriteForBatch(DynamicDrawableSpriteBatch pBatch, int pType, float pX, float pY,
			float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			VertexBufferObject.DrawType pDrawType) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager, pDrawType,PositionColorTextureCoordinatesShaderProgram
				.getInstance());
		mType = pType;
	}

	@Override
	public void onEntityUpdateForBatch(float pSecondElapsed) {
		// Sprite has no frame animation, so this only runs the managed update, such as registered
		// update handlers and entity modifiers, for an entity the batch draws.
		super.onManagedUpdate(pSecondElapsed);
	}

	@Override
	public int getType() {
		return mType;
	}

	@Override
	public int getState() {
		return mState;
	}

	@Override
	public void setState(int pState) {
		this.mState = pState;
	}

	@Override
	public Sprite asSprite() {
		return this;
	}
	
	/**
	 * Only asSprite returns this object; callers must not expect a tiled or animated view.
	 */
	@Override
	public TiledSprite asTiledSprite() {
		return null;
	}

	@Override
	public AnimatedSprite asAnimatedSprite() {
		return null;
	}

}
