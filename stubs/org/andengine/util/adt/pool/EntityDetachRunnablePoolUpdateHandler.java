// Stands in for AndEngine (GLES2) EntityDetachRunnablePoolUpdateHandler; no renderer.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Entities scheduled here are detached from their parents on the next onUpdate, in order.
 */
public class EntityDetachRunnablePoolUpdateHandler implements IUpdateHandler {
	private final ArrayList<IEntity> mScheduledEntities = new ArrayList<IEntity>();

	public synchronized void scheduleDetach(final IEntity pEntity) {
		this.mScheduledEntities.add(pEntity);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<IEntity> entities;
		synchronized (this) {
			entities = new ArrayList<IEntity>(this.mScheduledEntities);
			this.mScheduledEntities.clear();
		}
		for (final IEntity entity : entities) {
			entity.detachSelf();
		}
	}

	@Override
	public synchronized void reset() {
		this.mScheduledEntities.clear();
	}
}
