/*
 * Contract the batch needs: a type id for grouping and pooling, a per-update hook taking elapsed
 * seconds, a Sprite to draw, and a caller-defined int state.
 */
package com.zenvetix.andengine.sprite.batch;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;

public interface IBatchEntity {
	public void onEntityUpdateForBatch(float mSecondsElapsed);
	public int getState();
	public void setState(int pState);
	public Sprite asSprite();
	public TiledSprite asTiledSprite();
	public AnimatedSprite asAnimatedSprite();
	public int getType();
}
