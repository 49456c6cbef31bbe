/*
 * Creates an AndEngine text entity at the config's position, using the font the resource manager
 * finds by name for this scene, the config's initial text, and MaxLength as its character
 * capacity.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.TextConfig;

/**
 * A text line in the config's font; setText may not exceed the config's MaxLength.
 */
public class Text extends BaseEntity {
    private org.andengine.entity.text.Text mEntity;

    @Override
    protected void onInit() {
        TextConfig config = (TextConfig) mConfig;
        mEntity = new org.andengine.entity.text.Text(config.getX(), config.getY(),
                WSWAndEngineActivity.getResourceManager().getFont(mSceneBase, config.getFont()),
                config.getText(), config.getMaxLength(),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
    }

    /**
     * Delegates to AndEngine and is valid only after onInit has created the entity; the capacity
     * is fixed at creation.
     */
    public void setText(String text) {
        mEntity.setText(text);
    }

    @Override
    public org.andengine.entity.text.Text getEntity() {
        return mEntity;
    }
}
