package com.zenvetix.andengine.entity;

import org.andengine.entity.Entity;

/**
 * A plain entity at the config's position that holds its sub-entities, e.g. a layer of a scene.
 */
public class Layer extends BaseEntity {
    private Entity mEntity;

    @Override
    protected void onInit() {
        // No size is given, since the entity only positions its children.
        mEntity = new Entity(mConfig.getX(), mConfig.getY());
    }

    @Override
    public Entity getEntity() {
        return mEntity;
    }
}
