/*
 * Callback run once per batch update, before entities update, with elapsed seconds.
 */
package com.zenvetix.andengine.sprite.batch;

public interface IBatchUpdateHandler {
	public void onUpdate(DynamicDrawableSpriteBatch pBatch, float mSecondsElapsed);
}
