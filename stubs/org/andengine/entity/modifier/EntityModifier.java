// Stands in for AndEngine (GLES2) entity modifiers (common part); no renderer.
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * A value that runs linearly over a duration. The first update calls onModifierStarted and sets
 * the start value; the update that reaches the duration sets the exact end value, marks it
 * finished (the entity then drops it) and calls onModifierFinished. Listeners run newest-first;
 * the item they get is the entity itself. A finished modifier ignores updates until reset.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final ArrayList<IModifier.IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifier.IModifierListener<IEntity>>();
	protected final float mDuration;
	protected float mSecondsElapsed;
	protected boolean mStarted;
	protected boolean mFinished;

	public EntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		this.mDuration = pDuration;
		if (pEntityModifierListener != null) {
			this.mModifierListeners.add(pEntityModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
		this.mSecondsElapsed = 0;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		final float used;
		if (pSecondsElapsed >= this.mDuration - this.mSecondsElapsed) {
			used = Math.max(0, this.mDuration - this.mSecondsElapsed);
			this.mSecondsElapsed = this.mDuration;
		} else {
			used = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		this.onSetValue(pItem, this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	/**
	 * Applies the value at the given fraction (0 to 1) of the run.
	 */
	protected abstract void onSetValue(final IEntity pItem, final float pPercentageDone);

	protected void onModifierStarted(final IEntity pItem) {
		final ArrayList<IModifier.IModifierListener<IEntity>> listeners = new ArrayList<IModifier.IModifierListener<IEntity>>(this.mModifierListeners);
		for (int i = listeners.size() - 1; i >= 0; i--) {
			listeners.get(i).onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		final ArrayList<IModifier.IModifierListener<IEntity>> listeners = new ArrayList<IModifier.IModifierListener<IEntity>>(this.mModifierListeners);
		for (int i = listeners.size() - 1; i >= 0; i--) {
			listeners.get(i).onModifierFinished(this, pItem);
		}
	}

	protected static float lerp(final float pFrom, final float pTo, final float pPercentageDone) {
		return pPercentageDone >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
