/*
 * Adds a DrawablePool so entities can be pushed by type id and are returned to the pool when
 * pulled. initPool must run before addPoolData, pushBatchItem(int) or any pull, since each
 * dereferences the pool. Pull methods first remove entities through the base class, then recycle
 * them under their type.
 */
package com.zenvetix.andengine.sprite.batch;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.andengine.util.pool.IDrawablePoolHandler;

import java.util.ArrayList;

public class DynamicDrawableSpriteBatchPool extends DynamicDrawableSpriteBatch {
	private DrawablePool mPool;

	public DynamicDrawableSpriteBatchPool(int pMaxItems, SceneBase pScene) {
		super(pMaxItems, pScene);
	}
	
	public DrawablePool getPool(){
		return mPool;
	}

	@Override
	public DynamicDrawableSpriteBatchPool asBatchPool(){
		return this;
	}

	public void initPool(IDrawablePoolHandler pHandler) {
		this.mPool = new DrawablePool(pHandler);
	}

	public void addPoolData(int pType, int pInitialSize, int pGrowth,
			int pAvailableItemsMaximum) {
		// Registers a per-type pool; pushBatchItem(int) for a type with no registration depends on
		// what obtainBatchItem returns, and a null result is only logged.
		this.mPool.registerThePool(pType, pInitialSize, pGrowth, pAvailableItemsMaximum);
	}

	@Override
	public void pushBatchItem(int pType) {
		IBatchEntity pEntity = mPool.obtainBatchItem(pType);
		if(pEntity != null)
			super.pushBatchItem(pEntity);
		else
			DebugUtil.e(DebugUtil.Module.ALL, "obtain a NULL entity from pool {ID="+pType+"}");
	}
	
	@Override
	public void pullBatchItem(IBatchEntity pEntity) {
		if(pEntity != null)
		{
			super.pullBatchItem(pEntity);
			// Recycles after removal, and does so even when the entity was not found in the batch.
			mPool.recyclePoolItem(pEntity.getType(), pEntity.asSprite());
		}
		else
			DebugUtil.e(DebugUtil.Module.ALL, "TRY to PULL a NULL entity");
	}
	
	@Override
	public void pullBatchItems(int pType) {
		// Takes the type's list before the base class drops the map key, because afterwards this
		// reference is the only route to those entities.
		ArrayList<IBatchEntity> entities = super.findItems(pType);
		if(entities != null && entities.size() > 0)
		{
			super.pullBatchItems(pType);
			for(IBatchEntity entity : entities) 
				mPool.recyclePoolItem(pType, entity.asSprite());
			// Empties the detached list once every entity in it has gone back to the pool.
			entities.clear();
		}
	}

}
