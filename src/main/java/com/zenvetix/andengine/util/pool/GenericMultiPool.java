/*
 * Generic counterpart of DrawablePool. The MultiPool of T is keyed by int id, and each registered
 * GenericPool forwards its allocate, obtain and recycle hooks to the one handler along with its
 * own id. Unlike DrawablePool, it has no typed casts and handles no scene logic.
 */
package com.zenvetix.andengine.util.pool;

import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.adt.pool.MultiPool;

/**
 * 多类型的对象池的基础类
 * 
 */
public class GenericMultiPool<T> {

	private final MultiPool<T> mPools = new MultiPool<T>();

	private final IDrawablePoolHandler<T> mHandler;

	public GenericMultiPool(final IDrawablePoolHandler<T> pHandler) {
		this.mHandler = pHandler;
	}

	/**
	 * 对象池注册的方法
	 */
	public void registerThePool(final int pID, final int pInitialSize,
			final int pGrowth, final int pAvailableItemsMaximum) {
		this.mPools.registerPool(pID, new GenericPool<T>(pInitialSize, pGrowth,
				pAvailableItemsMaximum) {
			@Override
			protected T onAllocatePoolItem() {
				// Allocation yields null items when no handler was given.
				return GenericMultiPool.this.mHandler != null ? GenericMultiPool.this.mHandler
						.onHandleAllocatePoolItem(pID)
						: null;
			}

			@Override
			protected void onHandleRecycleItem(final T pItem) {
				if (GenericMultiPool.this.mHandler != null)
					GenericMultiPool.this.mHandler.onHandleRecycleItem(pID,
							pItem);
			}

			@Override
			protected void onHandleObtainItem(final T pItem) {
				if (GenericMultiPool.this.mHandler != null)
					GenericMultiPool.this.mHandler
							.onHandleObtainItem(pID, pItem);
			}
		});
	}

	/**
	 * 取得对象池中的对象
	 */
	public T obtainPoolItem(final int pID) {
		return this.mPools.obtainPoolItem(pID);
	}

	/**
	 * 将对象放回池子中
	 */
	public void recyclePoolItem(final int pID, final T pItem) {
		// Recycle under the same id used to obtain, since the handler's callback receives that id.
		this.mPools.recyclePoolItem(pID, pItem);
	}

}
