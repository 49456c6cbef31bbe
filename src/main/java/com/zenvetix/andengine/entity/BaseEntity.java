/*
 * Abstract base for scene objects that wrap an AndEngine Entity supplied by the subclass through
 * getEntity. The lifecycle runs setConfig, then init, which stores the scene references, runs the
 * onInit hook, hides the entity if its config says not visible and counts it in MemoryTracker.
 * After that, update is called each frame, and release runs onRelease, turns touch off, uncounts
 * the entity and drops its references. Touch registration and the disabled state are tracked
 * together, so disabling remembers whether touch was on and enabling restores it.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

public abstract class BaseEntity {
    protected boolean mActive = false;
    protected boolean mDisabled = false;
    protected boolean mEnableTouch = false;
    /**
     * Snapshot of mEntityTouch taken when the entity is disabled, so that setDisable(false) can
     * put touch back as it was.
     */
    protected boolean mEnableTouchBeforeDisable = false;

    protected BaseEntityConfig mConfig;

    protected Scene mScene;
    protected SceneBase mSceneBase;

    public abstract Entity getEntity();

    /**
     * Attaches the wrapped entity first and then lets the parent react through onChildAttached. A
     * null parent does nothing.
     */
    public void attachTo(BaseEntity parent) {
        if (parent != null) {
            attachTo(parent.getEntity());

            parent.onChildAttached(this);
        }
    }

    public void attachTo(Entity parent) {
        if (getEntity() != null && parent != null) {
            parent.attachChild(getEntity());
        }
    }

    protected void onChildAttached(BaseEntity child) {

    }

    /**
     * Acts only when the flag changes, so calling it twice never registers the same area twice. It
     * needs mScene, set by init, and an entity that implements Scene.ITouchArea.
     */
    public void enableTouch(boolean enable) {
        if (mEnableTouch != enable) {
            mEnableTouch = enable;

            if (enable) {
                mScene.registerTouchArea((Scene.ITouchArea) getEntity());
            } else {
                mScene.unregisterTouchArea((Scene.ITouchArea) getEntity());
            }
        }
    }

    public void postEvent(String event) {
        mSceneBase.postEvent(event);
    }

    /**
     * setConfig must come first because mConfig is read here. onInit runs before the visibility
     * check so that hide() has an entity to act on.
     */
    public void init(EntityManager em, Scene scene) {
        mScene = scene;
        mSceneBase = em.getScene();

        onInit();

        if (!mConfig.getVisible()) {
            hide();
        }

        MemoryTracker.increase(mSceneBase);

        MemoryTracker.increase(this);
    }

    /**
     * After this call mConfig, mScene and mSceneBase are null, so the entity must not be used
     * again.
     */
    public void release() {
        onRelease();

        if (mEnableTouch) {
            enableTouch(false);
            mEnableTouch = false;
        }

        MemoryTracker.decrease(mSceneBase);

        MemoryTracker.decrease(this);

        mSceneBase = null;
        mScene = null;
        mConfig = null;
    }

    public void setActivce(boolean active) {
        mActive = active;
    }

    public void show() {
        getEntity().setVisible(true);
    }

    public void hide() {
        getEntity().setVisible(false);
    }

    protected void onInit() {

    }

    public void update(float SecondsElapsed) {
        onUpdate(SecondsElapsed);
    }

    protected void onRelease() {

    }

    protected void onUpdate(float SecondsElapsed) {

    }

    public Boolean isDisabled() {
        return mDisabled;
    }

    public void setDisable(Boolean disable) {
        setDisable(disable, true);
    }

    /**
     * Example: with touch on, setDisable(true, true) tints the entity to 0.3 grey, saves true and
     * turns touch off. setDisable(false, true) then restores white and turns touch back on.
     * Repeating the current state does nothing. A null argument fails when it is unboxed.
     */
    public void setDisable(Boolean disable, Boolean setGray) {
        if (mDisabled != disable) {
            mDisabled = disable;

            if (setGray) {
                if (disable) {
                    getEntity().setColor(0.3f, 0.3f, 0.3f);
                } else {
                    getEntity().setColor(1.0f, 1.0f, 1.0f);
                }
            }

            if (disable) {
                mEnableTouchBeforeDisable = mEnableTouch;
                enableTouch(false);
            } else {
                enableTouch(mEnableTouchBeforeDisable);
            }
        }
    }

    public BaseEntityConfig getConfig() {
        return mConfig;
    }

    public void setConfig(BaseEntityConfig config) {
        mConfig = config;
    }

    public SceneBase getSceneBase() {
        return mSceneBase;
    }
}
