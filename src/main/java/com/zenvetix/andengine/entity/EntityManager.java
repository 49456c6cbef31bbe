/*
 * Owns every entity of one SceneBase. It creates entities by reflection, gives each its config,
 * initializes it against the current AndEngine Scene, indexes it by config id, forwards the
 * per-frame update and tracks pressed entities so they can all be released at once. setActiveScene
 * has to be called before create, because create hands mActiveScene to init. After destroy the
 * manager holds no collections and cannot be used.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.scene.Scene;

public class EntityManager {
    /**
     * Entities currently pressed. Adding does not check for duplicates, and remove takes out only
     * the first match.
     */
    private ArrayList<BaseEntity> mActiveEntities = new ArrayList<BaseEntity>();
    private Scene mActiveScene;

    private ArrayList<BaseEntity> mEntities;
    private HashMap<String, BaseEntity> mTaggedEntities;
    private SceneBase mScene;

    public EntityManager(SceneBase scene) {
        mEntities = new ArrayList<BaseEntity>();
        mTaggedEntities = new HashMap<>();
        mScene = scene;
    }

    public void update(float SecondsElapsed) {
        for (BaseEntity entity : mEntities) {
            entity.update(SecondsElapsed);
        }
    }

    public void destroy() {
        mActiveEntities.clear();
        mActiveEntities = null;

        mTaggedEntities.clear();
        mTaggedEntities = null;

        for (BaseEntity e : mEntities) {
            e.release();
        }

        mEntities.clear();
        mEntities = null;
    }

    public void activeEntity(BaseEntity sender) {
        mActiveEntities.add(sender);
    }

    public void inactiveAllEntity() {
        // Each setActivce(false) lets a Button that is still pressed post its cancel event before
        // the list is emptied.
        for (BaseEntity entity : mActiveEntities) {
            entity.setActivce(false);
        }

        mActiveEntities.clear();
    }

    public void inactiveEntity(BaseEntity sender) {
        sender.setActivce(false);

        mActiveEntities.remove(sender);
    }

    public BaseEntity getEntity(String tag) {
        // Returns null for a tag that was never registered.
        return !mTaggedEntities.containsKey(tag) ? null : mTaggedEntities.get(tag);
    }

    public <T extends BaseEntity> T create(Class<T> entityClass, BaseEntityConfig config) {
        // The entity is listed and tagged before init runs, so its init can already reach this
        // manager through em.getScene().
        T entity = createFromSystem(entityClass, config);

        mEntities.add(entity);

        if (config.getId() != null) {
            // HashMap.put replaces any earlier entity, so with a repeated id only the newest
            // entity is found by getEntity.
            mTaggedEntities.put(config.getId(), entity);
        }

        entity.setConfig(config);
        entity.init(this, mActiveScene);

        return entity;
    }

    private <T extends BaseEntity> T createFromSystem(Class<T> entityClass, BaseEntityConfig config) {
        BaseEntity entity = null;
        try {
            // This needs an accessible no-argument constructor. If instantiation throws, the trace
            // is printed and null is returned, so create then fails at setConfig with a
            // NullPointerException.
            entity = entityClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) entity;
    }

    public SceneBase getScene() {
        return mScene;
    }

    public void setActiveScene(Scene scene) {
        mActiveScene = scene;
    }
}
