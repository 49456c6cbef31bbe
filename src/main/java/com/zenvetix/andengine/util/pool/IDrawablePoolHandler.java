package com.zenvetix.andengine.util.pool;

/**
 * This interface provides a central point for initializing or clearing the
 * various pool items.
 * 
 */
public interface IDrawablePoolHandler<T> {

	/**
	 * Allocates a new pool item if the pool is not able to provide.
	 */
	public T allocateItem(final int pPoolType);

	/**
	 * Called when the pool needs a new item.
	 */
	public T onHandleAllocatePoolItem(final int pPoolType);

	/**
	 * 将对象释放,放入到对象池中
	 */
	public void onHandleRecycleItem(final int pPoolType, final T pItem);

	/**
	 * Called before a pool item from the pool is being returned.
	 */
	public void onHandleObtainItem(final int pPoolType, final T pItem);
}
