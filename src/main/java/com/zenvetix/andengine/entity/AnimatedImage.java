/*
 * Builds an AndEngine AnimatedSprite from a tiled region that the resource manager looks up for
 * this entity's scene. When the config asks for the default size, the region's size is first
 * written into the config. If AutoPlay is on, the sprite then animates with the config's interval
 * and loop settings.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.AnimatedImageConfig;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated sprite over the tiles of the config's tiled region; it starts playing when created
 * unless AutoPlay is false.
 */
public class AnimatedImage extends BaseEntity {
    private AnimatedSprite mEntity;

    @Override
    protected void onInit() {
        TiledTextureRegion region = WSWAndEngineActivity.getResourceManager()
                .getTiledTextureRegion(mSceneBase, mConfig.getTextureRegion());

        // Because the size is written back into the config, later reads of its width and height
        // return the region's size rather than the default.
        if (mConfig.usingDefaultSize()) {
            mConfig.setWidth(region.getWidth());
            mConfig.setHeight(region.getHeight());
        }

        mEntity = new AnimatedSprite(mConfig.getX(), mConfig.getY(),
                mConfig.getWidth(), mConfig.getHeight(), region,
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

        AnimatedImageConfig config = (AnimatedImageConfig) mConfig;
        if (config.getAutoPlay()) {
            mEntity.animate(config.getInterval(), config.getLoop());
        }
    }

    @Override
    public AnimatedSprite getEntity() {
        return mEntity;
    }
}
