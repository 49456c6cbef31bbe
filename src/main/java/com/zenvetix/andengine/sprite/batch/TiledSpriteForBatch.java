/*
 * Lets a TiledSprite be handled by a batch owner through IBatchEntity. Every constructor passes
 * its geometry, tiled region, buffer and shader arguments to a TiledSprite constructor and then
 * records an integer type that is fixed for the sprite's life. The interface methods expose that
 * type and a separate integer state, run the inherited per-frame update on request, and hand back
 * the object itself as a Sprite or a TiledSprite. It returns null as an AnimatedSprite, because
 * this class extends TiledSprite and not AnimatedSprite.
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
 * 用于BatchSprite(entity)的TiledSprite
 */
public class TiledSpriteForBatch extends TiledSprite implements IBatchEntity {
  /**************************
   * Members                *
   **************************/

  protected int mType; // 子类型
  /**
   * Starts at 0 and is never checked: setState stores any int it is given, and getState returns it
   * as stored.
   */
  protected int mState = 0; // 状态

  /**************************
   * Constructor            *
   **************************/

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
    // Without a shader argument, the sprite uses the shared
    // PositionColorTextureCoordinatesShaderProgram instance.
    super(pX, pY, pWidth, pHeight, pTextureRegion, pTiledSpriteVertexBufferObject, PositionColorTextureCoordinatesShaderProgram.getInstance());
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
    super(pX, pY, pWidth, pHeight, pTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
    super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
    super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, pShaderProgram);
    mType = pType;
  }


  public TiledSpriteForBatch(int pType, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final VertexBufferObject.DrawType pDrawType) {
    // The buffer size grows with the tile count, at 30 entries per tile, so a region with 4 tiles
    // gets 30 * 4 = 120. The region must be non-null, because getTileCount runs before super and a
    // null region throws NullPointerException here.
    super(pX, pY, pWidth, pHeight, pTextureRegion, new HighPerformanceTiledSpriteVertexBufferObject(pVertexBufferObjectManager, 30 * pTextureRegion.getTileCount(), pDrawType, true, Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT));
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final VertexBufferObject.DrawType pDrawType, final ShaderProgram pShaderProgram) {
    super(pX, pY, pWidth, pHeight, pTextureRegion, new HighPerformanceTiledSpriteVertexBufferObject(pVertexBufferObjectManager, 30 * pTextureRegion.getTileCount(), pDrawType, true, Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT), pShaderProgram);
    mType = pType;
  }


  public TiledSpriteForBatch(int pType, final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
    // The width and height are taken from the region, so the sprite starts at the region's own
    // size.
    super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pTiledSpriteVertexBufferObject);
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
    super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
    mType = pType;
  }


  public TiledSpriteForBatch(int pType, final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final ITiledTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pShaderProgram);
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final VertexBufferObject.DrawType pDrawType) {
    // Unlike the DrawType constructors above, this one passes the DrawType to the TiledSprite
    // constructor instead of building a HighPerformanceTiledSpriteVertexBufferObject itself.
    super(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
    mType = pType;
  }

  public TiledSpriteForBatch(int pType, final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final VertexBufferObject.DrawType pDrawType, final ShaderProgram pShaderProgram) {
    super(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
    mType = pType;
  }

  /**************************
   * BatchEntity          *
   **************************/

  @Override
  public void onEntityUpdateForBatch(float pSecondsElapsed) {
    // Sends the elapsed seconds to the inherited onManagedUpdate, so the batch owner decides when
    // this sprite's per-frame update runs.
    super.onManagedUpdate(pSecondsElapsed);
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
    mState = pState;
  }

  @Override
  public Sprite asSprite() {
    // Returns the object itself, so the batch can treat it as a plain Sprite without a cast.
    return this;
  }

  @Override
  public TiledSprite asTiledSprite() {
    return this;
  }

  @Override
  public AnimatedSprite asAnimatedSprite() {
    // Always null for this class, so callers must check the result before they use it.
    return null;
  }
}
