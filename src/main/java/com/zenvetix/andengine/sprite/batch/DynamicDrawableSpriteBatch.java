/*
 * Wraps an AndEngine DynamicSpriteBatch that draws a changing set of IBatchEntity objects from one
 * texture. Entities are kept twice: in a flat list whose order is the draw order, and in a map
 * from type id to the entities of that type, and push and pull edit both. init must run before
 * getRef returns non-null or the batch can be attached to a scene. On each batch update it works
 * out the seconds since the previous update, calls the registered IBatchUpdateHandler, then
 * updates and draws every entity in list order.
 */
package com.zenvetix.andengine.sprite.batch;

import android.util.Log;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.entity.sprite.batch.DynamicSpriteBatch;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.ITexture;

public class DynamicDrawableSpriteBatch {
	/**
	 * Null until init builds it.
	 */
	private SpriteBatch mDynamicSpriteBatch;
	private IBatchUpdateHandler mOnBatchUpdate = null;
	/**
	 * Wall-clock time of the previous batch update in milliseconds; zero means no update has run
	 * yet.
	 */
	private long mLastTimeStampMS = 0;
	/**
	 * Capacity handed to the DynamicSpriteBatch in init and used as the initial size of the item
	 * list.
	 */
	private int mItems;
	public SceneBase mScene;
	/**
	 * Set by attachToScene and cleared by detachFromScene, so detaching a batch that was never
	 * attached does nothing.
	 */
	private boolean attachedtoScene;
	private final ArrayList<IBatchEntity> mSpriteBatchItems;
	/**
	 * Type id to entities of that type; a key stays after its last entity is pulled singly,
	 * leaving an empty list.
	 */
	private final HashMap<Integer, ArrayList<IBatchEntity>> mSpriteMapping;

	public DynamicDrawableSpriteBatch(int pMaxItems, SceneBase pScene) {
		this.mSpriteBatchItems = new ArrayList<IBatchEntity>(pMaxItems);
		this.mSpriteMapping = new HashMap<Integer, ArrayList<IBatchEntity>>();
		this.mItems = pMaxItems;
		this.attachedtoScene = false;
		this.mScene = pScene;
	}
	
	/**
	 * Returns null here; the pool subclass returns itself, so callers can use this to check
	 * whether pooled pushes by type are available.
	 */
	public DynamicDrawableSpriteBatchPool asBatchPool(){
		return null;
	}

	public SpriteBatch getRef() {
		return this.mDynamicSpriteBatch;
	}

	/**
	 * Returns the map's own list, not a copy, or null for a type never pushed; editing it bypasses
	 * the flat draw list.
	 */
	public ArrayList<IBatchEntity> findItems(final int pType) {
		return this.mSpriteMapping.get(Integer.valueOf(pType));
	}

	public IBatchEntity findFirstItem(final int pType) {

		ArrayList<IBatchEntity> existingItems = this.mSpriteMapping.get(Integer.valueOf(pType));
		if (existingItems != null && existingItems.size()>0)
			return existingItems.get(0);
		else
			return null;
	}

	public void registerOnBatchUpdate(final IBatchUpdateHandler pUpdate) {
		this.mOnBatchUpdate = pUpdate;
	}
	
	public void unRegisterOnBatchUpdate() {
		this.mOnBatchUpdate = null;
	}

	/**
	 * The engine calls onUpdateSpriteBatch on the anonymous DynamicSpriteBatch each time the batch
	 * updates; returning true lets the drawn sprites be submitted every time.
	 */
	public void init(final ITexture pTexture) {
		this.mDynamicSpriteBatch = new DynamicSpriteBatch(pTexture, this.mItems,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()) {
			@Override
			public boolean onUpdateSpriteBatch() {
				float timeAfterLastLoop;
				// First update reports zero seconds; later ones report the gap, e.g. a stamp of
				// 1000 ms and a current time of 1250 ms give 0.25 s.
				if (0 == mLastTimeStampMS) {
					timeAfterLastLoop = 0;
					mLastTimeStampMS = System.currentTimeMillis();
				} else {
					timeAfterLastLoop = (System.currentTimeMillis() - mLastTimeStampMS) / 1000f;
					mLastTimeStampMS = System.currentTimeMillis();
				}

				// The handler runs before the loop below, so it may push or pull items; doing so
				// from an entity's own update inside the loop would modify the list being iterated
				// and throw ConcurrentModificationException.
				if (mOnBatchUpdate != null) {
					mOnBatchUpdate.onUpdate(DynamicDrawableSpriteBatch.this, timeAfterLastLoop);
				}

				for (final IBatchEntity sb : mSpriteBatchItems) {
					sb.onEntityUpdateForBatch(timeAfterLastLoop);
					// Each entity is drawn after its update, so the batch receives this frame's
					// position and animation frame.
					this.draw(sb.asSprite());
				}

				return true;
			}
		};
	}

	/**
	 * Does nothing in this class; only the pool subclass can make an entity from a type id.
	 */
	public void pushBatchItem(final int pType) {
		// implemented by DynamicDrawableSpriteBatchPool
	}

	/**
	 * A null entity is logged and ignored; duplicates are not checked, so pushing the same entity
	 * twice draws it twice.
	 */
	public void pushBatchItem(final IBatchEntity pEntity) {

		if (pEntity == null) 
		{
			Log.e("WSW", "Error: cannot push NULL entity");
		}
		else 
		{
			ArrayList<IBatchEntity> existingItems = mSpriteMapping.get(pEntity.getType());
			if (existingItems != null) {
				existingItems.add(pEntity);
			} else{
				ArrayList<IBatchEntity> newItems = new ArrayList<IBatchEntity>();
				newItems.add(pEntity);
				mSpriteMapping.put(pEntity.getType(), newItems);
			}
			this.mSpriteBatchItems.add(pEntity);
		}
	}

	/**
	 * Removes every occurrence of the entity, compared by identity, from the draw list, and for
	 * each one also removes it from its type's list; an entity not in the draw list leaves the map
	 * untouched.
	 */
	public void pullBatchItem(IBatchEntity pEntity) {
		if (pEntity == null) 
		{
			Log.e("WSW", "Error: cannot pull NULL entity");
			return;
		}

		int type = pEntity.getType();
		
		Iterator<IBatchEntity> iter = mSpriteBatchItems.iterator();
		while (iter.hasNext()) {
			IBatchEntity entity = iter.next();
			if (entity == pEntity) 
			{
				iter.remove();
				
				ArrayList<IBatchEntity> theList = this.mSpriteMapping.get(type);
				if (theList != null) 
				{
					Iterator<IBatchEntity> iter2 = theList.iterator();
					while (iter2.hasNext()) {
						IBatchEntity entity2 = iter2.next();
						if (entity2 == pEntity) {
							iter2.remove();
						}
					}
					
				}				
			}
		}
	}

	/**
	 * For each entity of the type, removes its first identical match from the draw list, then
	 * drops the type key entirely.
	 */
	public void pullBatchItems(int pType) {
		ArrayList<IBatchEntity> theList = this.mSpriteMapping.get(pType);
		if (theList != null) {
			Iterator<IBatchEntity> iter2 = theList.iterator();
			while (iter2.hasNext()) {
				IBatchEntity entity2 = iter2.next();
				
				Iterator<IBatchEntity> iter = mSpriteBatchItems.iterator();
				while (iter.hasNext()) {
					IBatchEntity entity = iter.next();
					if (entity == entity2) 
					{
						iter.remove();
						break;
					}
				}
			}			
			this.mSpriteMapping.remove(Integer.valueOf(pType));
		}
	}

	/**
	 * Empties both collections but leaves the DynamicSpriteBatch and any scene attachment in
	 * place.
	 */
	public void clearBatchItem() {
		this.mSpriteBatchItems.clear();
		this.mSpriteMapping.clear();
	}

	/**
	 * Requires init first, otherwise a null child is attached; z is passed to attachChild as its
	 * z-index.
	 */
	public void attachToScene(final SceneBase pScene, final int z) {
		pScene.getScene().attachChild(this.mDynamicSpriteBatch, z);
		this.attachedtoScene = true;
	}

	public void detachFromScene(final SceneBase pScene) {
		if (this.attachedtoScene) {
			this.mDynamicSpriteBatch.detachSelf();
			this.attachedtoScene = false;
		}
	}

	public int size() {
		return this.mSpriteBatchItems.size();
	}

}
