// Stands in for AndEngine (GLES2) GenericPool; no renderer.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

/**
 * LIFO pool: items come from onAllocatePoolItem (the initial size at construction, then "growth"
 * at a time when empty); at most availableItemsMaximum recycled items are kept.
 */
public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final int mGrowth;
	private final int mAvailableItemsMaximum;

	public GenericPool() {
		this(0, 1, Integer.MAX_VALUE);
	}

	public GenericPool(final int pInitialSize, final int pGrowth, final int pAvailableItemsMaximum) {
		// A growth below 1 is raised to 1 and a negative maximum is accepted unchecked in this
		// stub, whereas AndEngine's GenericPool throws IllegalArgumentException for either.
		this.mGrowth = Math.max(1, pGrowth);
		this.mAvailableItemsMaximum = pAvailableItemsMaximum;
		if (pInitialSize > 0) {
			this.batchAllocatePoolItems(pInitialSize);
		}
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(final T pItem) {
	}

	protected void onHandleObtainItem(final T pItem) {
	}

	public synchronized void batchAllocatePoolItems(final int pCount) {
		final int count = Math.min(pCount, this.mAvailableItemsMaximum - this.mAvailableItems.size());
		for (int i = 0; i < count; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}

	public synchronized T obtainPoolItem() {
		final T item;
		if (this.mAvailableItems.size() > 0) {
			item = this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
		} else if (this.mGrowth == 1 || this.mAvailableItemsMaximum == 0) {
			item = this.onAllocatePoolItem();
		} else {
			this.batchAllocatePoolItems(this.mGrowth);
			item = this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
		}
		this.onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.onHandleRecycleItem(pItem);
		if (this.mAvailableItems.size() < this.mAvailableItemsMaximum) {
			this.mAvailableItems.add(pItem);
		}
	}
}
