package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A sprite of the config's texture region, or of one tile of it when TextureRegionIndex is 0 or
 * more; without a size in the config it takes the region's size.
 */
public class Image extends BaseEntity {
    private Sprite mEntity;

    @Override
    protected void onInit() {
        ITextureRegion region = WSWAndEngineActivity.getResourceManager()
                .getBaseTextureRegion(mSceneBase, mConfig.getTextureRegion());
        // A negative index means the whole region. An index of 0 or more needs a tiled region, or
        // the cast throws ClassCastException.
        if (mConfig.getTextureRegionIndex() >= 0) {
            region = ((TiledTextureRegion) region).getTextureRegion(mConfig.getTextureRegionIndex());
        }

        // This runs after the tile is picked, so the default size is the tile's size, not the
        // whole sheet's.
        if (mConfig.usingDefaultSize()) {
            mConfig.setWidth(region.getWidth());
            mConfig.setHeight(region.getHeight());
        }

        mEntity = new Sprite(mConfig.getX(), mConfig.getY(),
                mConfig.getWidth(), mConfig.getHeight(), region,
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
    }

    @Override
    public Sprite getEntity() {
        return mEntity;
    }
}
