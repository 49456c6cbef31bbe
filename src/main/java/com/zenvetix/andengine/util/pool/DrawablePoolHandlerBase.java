/*
 * Pool handler that manages pooled entities' visibility, updates and scene membership, leaving
 * only allocateItem to subclasses. Three strategy fields decide whether an entity is attached to
 * the scene when it is allocated or obtained, and detached when it is recycled. The three preset
 * methods set those fields together. By default entities are attached on obtain and detached on
 * recycle. Independently of strategy, obtaining makes an entity visible and updating, and
 * allocating or recycling hides it and stops its updates.
 */
package com.zenvetix.andengine.util.pool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DebugUtil;

import org.andengine.entity.IEntity;

/**
 * 基类，它里面重写了onHandleAllocatePoolItem, onHandleRecycleItem,
 * onHandleObtainItem方法 为子类提供了几种对象池管理策略
 * 
 * @see DrawablePoolHandlerBase#attachAllItemsOnAllocation()
 * @see DrawablePoolHandlerBase#dynamicManageAllItems()
 * @see DrawablePoolHandlerBase#disableManageScheme()
 * @see DrawablePoolHandlerBase#adjustLayer(int)
 * 
 */
public abstract class DrawablePoolHandlerBase implements
		IDrawablePoolHandler<IEntity> {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int STRATEGY_ALLOCATE_DO_NOTHING = 0;
	private static final int STRATEGY_ALLOCATE_ATTACH_TO_SCENE = 1;

	private static final int STRATEGY_OBTAIN_DO_NOTHING = 0;
	private static final int STRATEGY_OBTAIN_ATTACH_TO_SCENE = 1;

	private static final int STRATEGY_RECYCLE_DO_NOTHING = 0;
	private static final int STRATEGY_RECYCLE_DETACH_FROM_SCENE = 1;

	// ===========================================================
	// Fields
	// ===========================================================

	protected SceneBase mScene;

	/**
	 * Index passed to the scene's attachChild and swapChildren calls.
	 */
	private int mLayer = 0;
	/**
	 * These defaults match dynamicManageAllItems.
	 */
	private int mAllocateStrategy = STRATEGY_ALLOCATE_DO_NOTHING;
	private int mObtainStrategy = STRATEGY_OBTAIN_ATTACH_TO_SCENE;
	private int mRecycleStrategy = STRATEGY_RECYCLE_DETACH_FROM_SCENE;

	// ===========================================================
	// Constructors
	// ===========================================================

	public DrawablePoolHandlerBase(SceneBase pScene, int pLayer) {
		this.mScene = pScene;
		this.mLayer = pLayer;
	}

	/**
	 * Swaps the scene's children at the current layer and the given layer,
	 * then uses the given layer for further attachments.
	 * */
	public void adjustLayer(final int pLayer) {
		// Asking for the current layer does nothing, so no swap happens.
		if (pLayer != this.mLayer) {
			this.mScene.getScene().swapChildren(mLayer, pLayer);
			this.mLayer = pLayer;
		}
	}

	/**
	 * 策略 the strategy for attaching entities on allocation
	 */
	public void attachAllItemsOnAllocation() {
		// Entities are attached once, at allocation, and stay in the scene while pooled; obtain
		// and recycle then only toggle visibility and updates.
		this.mAllocateStrategy = STRATEGY_ALLOCATE_ATTACH_TO_SCENE;
		this.mObtainStrategy = STRATEGY_OBTAIN_DO_NOTHING;
		this.mRecycleStrategy = STRATEGY_RECYCLE_DO_NOTHING;
	}

	/**
	 * 策略 the strategy for attaching or detaching entities on demand
	 */
	public void dynamicManageAllItems() {
		this.mAllocateStrategy = STRATEGY_ALLOCATE_DO_NOTHING;
		this.mObtainStrategy = STRATEGY_OBTAIN_ATTACH_TO_SCENE;
		this.mRecycleStrategy = STRATEGY_RECYCLE_DETACH_FROM_SCENE;
	}

	/**
	 * nothing but allocate and recycle needed
	 */
	public void disableManageScheme() {
		// With every strategy off, the caller must attach and detach entities itself.
		this.mAllocateStrategy = STRATEGY_ALLOCATE_DO_NOTHING;
		this.mObtainStrategy = STRATEGY_OBTAIN_DO_NOTHING;
		this.mRecycleStrategy = STRATEGY_RECYCLE_DO_NOTHING;
	}

	/**
	 * 当实体被创建的时候调用
	 * 隐藏实体并忽略update()
	 * 按策略添加实体到场景中
	 */
	@Override
	public IEntity onHandleAllocatePoolItem(final int pPoolType) {
		final IEntity drawable = this.allocateItem(pPoolType);

		if (drawable != null) {
			// Hiding the entity at creation keeps it from being drawn or updated while it sits
			// unused, which matters when it is attached here. AndEngine's GenericPool calls the
			// obtain callback on a freshly allocated item before returning it, so it becomes
			// visible then.
			drawable.setVisible(false);
			drawable.setIgnoreUpdate(true);
		}

		if (this.mAllocateStrategy == STRATEGY_ALLOCATE_ATTACH_TO_SCENE) {
			if (mScene != null) {
				mScene.getScene().attachChild(drawable, mLayer);
			} else {
				DebugUtil.w(DebugUtil.Module.CONFIG,
						"Scene can not be empty!");
			}
		}
		return drawable;
	}

	/**
	 * 将drawable可绘制的实体放回对象池
	 * 执行setVisible(false)
	 * 执行setIgnoreUpdate(true)
	 * 按策略执行detachChild(pItem)
	 */
	@Override
	public void onHandleRecycleItem(final int pPoolType, final IEntity pItem) {
		if (pItem != null) {
			// Hidden and frozen under every strategy, so under attachAllItemsOnAllocation a
			// recycled entity stays in the scene but is not drawn or updated.
			pItem.setVisible(false);
			pItem.setIgnoreUpdate(true);
			if (this.mRecycleStrategy == STRATEGY_RECYCLE_DETACH_FROM_SCENE) {
				if (mScene != null) {
					mScene.getScene().detachChild(pItem);
				} else {
					DebugUtil.w(DebugUtil.Module.CONFIG,
							"Scene can not be empty!");
				}
			}
		} else {
			DebugUtil.w(DebugUtil.Module.CONFIG,
					"Item can not be null!");
		}
	}

	/**
	 * 从池子中返回
	 * 设置实体执行update()
	 * 按策略添加实体到场景中
	 */
	@Override
	public void onHandleObtainItem(final int pPoolType, final IEntity pItem) {
		if (pItem != null) {
			pItem.setVisible(true);
			pItem.setIgnoreUpdate(false);
			if (this.mObtainStrategy == STRATEGY_OBTAIN_ATTACH_TO_SCENE) {
				if (mScene != null) {
					// Under the dynamic strategy, the entity is attached at the layer that is
					// current when it is obtained.
					mScene.getScene().attachChild(pItem, mLayer);
				} else {
					DebugUtil.w(DebugUtil.Module.CONFIG,
							"Scene can not be empty!");
				}
			}
		} else {
			DebugUtil.w(DebugUtil.Module.CONFIG,
					"Item can not be null!");
		}
	}

	/**
	 * return the created item by pPoolType
	 */
	@Override
	public abstract IEntity allocateItem(final int pPoolType);

}
