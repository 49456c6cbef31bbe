// Stands in for AndEngine (GLES2) IEntity; no renderer.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public void setIgnoreUpdate(final boolean pIgnoreUpdate);

	public boolean hasParent();

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public void attachChild(final IEntity pEntity) throws IllegalStateException;

	public boolean attachChild(final IEntity pEntity, final int pIndex) throws IllegalStateException;

	public IEntity getChild(final int pIndex);

	public int getChildCount();

	public boolean setChildIndex(final IEntity pEntity, final int pIndex);

	public boolean swapChildren(final int pIndexA, final int pIndexB);

	public boolean detachSelf();

	public boolean detachChild(final IEntity pEntity);

	public void detachChildren();

	public float getX();

	public float getY();

	public float getInitialX();

	public void setPosition(final float pX, final float pY);

	public void setRotation(final float pRotation);

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY);

	public float getScaleX();

	public boolean isScaled();

	public void setScale(final float pScale);

	public void setScale(final float pScaleX, final float pScaleY);

	public void setScaleX(final float pScaleX);

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY);

	public Color getColor();

	public void setColor(final Color pColor);

	public void setColor(final float pRed, final float pGreen, final float pBlue);

	public void setAlpha(final float pAlpha);

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);

	public void onUpdate(final float pSecondsElapsed);
}
