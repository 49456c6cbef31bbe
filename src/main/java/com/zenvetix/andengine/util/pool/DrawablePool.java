/*
 * Keyed object pool for drawable entities, built on AndEngine's MultiPool. Each id must be
 * registered before it is obtained from. Each registered GenericPool forwards its allocate, obtain
 * and recycle hooks to the one shared handler and passes along that pool's id, so a single handler
 * can build and prepare several entity kinds. The typed obtain methods only cast the pooled
 * IEntity.
 */
package com.zenvetix.andengine.util.pool;

import com.zenvetix.andengine.sprite.batch.IBatchEntity;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.adt.pool.MultiPool;

/**
 * 可以绘制的实体的对象池
 *
 */
public class DrawablePool {

	private final MultiPool<IEntity> mPools = new MultiPool<IEntity>();

	/**
	 * Shared by every registered pool; it may be null.
	 */
	private final IDrawablePoolHandler<IEntity> mHandler;

	public DrawablePool(final IDrawablePoolHandler<IEntity> pHandler) {
		this.mHandler = pHandler;
	}

	/**
	 * 对象池注册的方法
	 */
	public void registerThePool(final int pID, final int pInitialSize,
			final int pGrowth, final int pAvailableItemsMaximum) {
		this.mPools.registerPool(pID, new GenericPool<IEntity>(pInitialSize,
				pGrowth, pAvailableItemsMaximum) {
			@Override
			protected IEntity onAllocatePoolItem() {
				// With no handler, allocation yields null items.
				return DrawablePool.this.mHandler != null ? DrawablePool.this.mHandler
						.onHandleAllocatePoolItem(pID) : null;
			}

			@Override
			protected void onHandleRecycleItem(final IEntity pItem) {
				if (DrawablePool.this.mHandler != null)
					DrawablePool.this.mHandler.onHandleRecycleItem(pID, pItem);
			}

			@Override
			protected void onHandleObtainItem(final IEntity pItem) {
				if (DrawablePool.this.mHandler != null)
					DrawablePool.this.mHandler.onHandleObtainItem(pID, pItem);
			}
		});
	}

	/**
	 * 根据id取得一个对象池中的对象
	 */
	public IEntity obtainPoolItem(final int pID) {
		return this.mPools.obtainPoolItem(pID);
	}

	/**
	 * Throws ClassCastException if the handler allocated a different type for this id; the other
	 * typed getters behave the same way.
	 */
	public IAreaShape obtainDrawablePoolItem(final int pID) {
		return (IAreaShape) this.mPools.obtainPoolItem(pID);
	}

	public TiledSprite obtainTiledSprite(final int pID) {
		return (TiledSprite) this.mPools.obtainPoolItem(pID);
	}

	public AnimatedSprite obtainAnimatedSprite(final int pID) {
		return (AnimatedSprite) this.mPools
				.obtainPoolItem(pID);
	}

	public IBatchEntity obtainBatchItem(final int pID) {
		return (IBatchEntity) this.mPools.obtainPoolItem(pID);
	}

	/**
	 * The item should be returned under the id it was obtained with, because the handler's recycle
	 * callback receives that id.
	 */
	public void recyclePoolItem(final int pID, final IEntity pItem) {
		this.mPools.recyclePoolItem(pID, pItem);
	}
}
