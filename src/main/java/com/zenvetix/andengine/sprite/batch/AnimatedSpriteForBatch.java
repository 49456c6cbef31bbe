/*
 * Sprite-sheet animation entity that a DynamicDrawableSpriteBatch can own, update and draw instead
 * of the scene graph. Each constructor forwards its geometry, tiled region, vertex buffer and
 * shader to the AnimatedSprite constructor of the same shape, then sets a zero state and the
 * caller's type id. The batch's update loop calls onEntityUpdateForBatch before drawing the object
 * through asSprite, and groups, finds and recycles it by getType.
 */
package com.zenvetix.andengine.sprite.batch;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * IBatchEntity view of an AnimatedSprite; the same object is returned by asSprite and
 * asAnimatedSprite, so it is drawn as a plain Sprite while keeping its frame animation.
 */
public class AnimatedSpriteForBatch extends AnimatedSprite implements IBatchEntity {

	/**
	 * Caller-defined status flag, zero after construction; nothing in the batch classes reads it,
	 * so its meaning belongs to whoever calls setState.
	 */
	protected int mState;
	/**
	 * Type id passed in as pId; DynamicDrawableSpriteBatch files the entity under this key, and
	 * the pool recycles it under the same key, so it must not change after pushing.
	 */
	protected int mType;

	/**
	 * Uses PositionColorTextureCoordinatesShaderProgram explicitly, so this form and the one below
	 * that takes a shader differ only in where the shader comes from.
	 */
	public AnimatedSpriteForBatch(int pId, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pTiledSpriteVertexBufferObject, PositionColorTextureCoordinatesShaderProgram
				.getInstance());
		mState = 0;
		mType = pId;
	}
	
	public AnimatedSpriteForBatch(int pId, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pTiledSpriteVertexBufferObject, pShaderProgram);
		mState = 0;
		mType = pId;
	}

	public AnimatedSpriteForBatch(int pId, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pVertexBufferObjectManager);
		mState = 0;
		mType = pId;
	}

	public AnimatedSpriteForBatch(int pId, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pVertexBufferObjectManager, pShaderProgram);
		mState = 0;
		mType = pId;
	}

	public AnimatedSpriteForBatch(int pId, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			VertexBufferObject.DrawType pDrawType) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pVertexBufferObjectManager, pDrawType);
		mState = 0;
		mType = pId;
	}

	public AnimatedSpriteForBatch(int pId, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			VertexBufferObject.DrawType pDrawType, ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pVertexBufferObjectManager, pDrawType, pShaderProgram);
		mState = 0;
		mType = pId;
	}

	/**
	 * Forms without a width and height leave the size to the AnimatedSprite constructor, which
	 * takes it from the tiled region.
	 */
	public AnimatedSpriteForBatch(int pId, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion,
				pTiledSpriteVertexBufferObject);
		mState = 0;
		mType = pId;
	}
	
	public AnimatedSpriteForBatch(int pId, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion,
				pTiledSpriteVertexBufferObject, pShaderProgram);
		mState = 0;
		mType = pId;
	}

	public AnimatedSpriteForBatch(int pId, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion,
				pVertexBufferObjectManager);
		mState = 0;
		mType = pId;
	}
	
	public AnimatedSpriteForBatch(int pId, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion,
				pVertexBufferObjectManager, pShaderProgram);
		mState = 0;
		mType = pId;
	}

	public AnimatedSpriteForBatch(int pId, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, VertexBufferObject.DrawType pDrawType) {
		super(pX, pY, pTiledTextureRegion,
				pVertexBufferObjectManager, pDrawType);
		mState = 0;
		mType = pId;
	}

	public AnimatedSpriteForBatch(int pId, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			VertexBufferObject.DrawType pDrawType, ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion,
				pVertexBufferObjectManager, pDrawType, pShaderProgram);
		mState = 0;
		mType = pId;
	}

	/**
	 * Called by the batch once per batch update before this entity is drawn; passing the batch's
	 * elapsed seconds to onManagedUpdate is what moves the animation on for an entity drawn
	 * through the batch.
	 */
	@Override
	public void onEntityUpdateForBatch(float mSecondsElapsed) {
		super.onManagedUpdate(mSecondsElapsed);
	}
	
	@Override
	public Sprite asSprite(){
		return this;
	}
	
	/**
	 * Returns null, so a caller choosing among the as* accessors reaches this object only through
	 * asSprite or asAnimatedSprite.
	 */
	@Override
	public TiledSprite asTiledSprite(){
		return null;
	}
	
	@Override
	public AnimatedSprite asAnimatedSprite(){
		return this;
	}

	@Override
	public int getState() {
		return mState;
	}

	@Override
	public void setState(int mState) {
		this.mState = mState;
	}

	@Override
	public int getType() {
		return mType;
	}
	
}
