/*
 * Minimal pool handler: allocation goes straight to allocateItem, and the obtain and recycle hooks
 * do nothing unless a subclass overrides them.
 */
package com.zenvetix.andengine.util.pool;

/**
 * 
 * 基类，重写了onHandleAllocatePoolItem方法，未重写onHandleRecycleItem,
 * onHandleObtainItem方法
 * 
 */
public abstract class GenericMultiPoolHandlerBase<T> implements IDrawablePoolHandler<T> {

	
	public GenericMultiPoolHandlerBase() {
	}

	@Override
	public T onHandleAllocatePoolItem(final int pPoolType) {
		// Unlike DrawablePoolHandlerBase, nothing is hidden or attached here.
		return this.allocateItem(pPoolType);
	}

	/**
	 * 子类可以重写该方法
	 */
	@Override
	public void onHandleRecycleItem(final int pPoolType, final T pItem) {
	}

	/**
	 * 子类可以重写该方法
	 */
	@Override
	public void onHandleObtainItem(final int pPoolType, final T pItem) {
	}

	@Override
    public abstract T allocateItem(final int pPoolType);
}
