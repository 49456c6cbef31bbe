/*
 * A touchable button drawn from a texture region that the resource manager looks up by the
 * config's region name. The button is either a plain sprite or a tiled sprite whose tile follows
 * the button state. Both kinds forward touches to onAreaTouched, which maps down, up and cancel to
 * a visual state, to events posted from the config and to entry into or removal from the scene
 * EntityManager's active list. The inherited mActive flag ties these together: when the manager
 * deactivates a button that is still pressed, the overridden setActivce posts a cancel.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.defs.ButtonState;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Button extends BaseEntity {
    /**
     * Shared by every Button. Null means no click sound is played.
     */
    public static String sDefaultClickedSound = null;

    private BaseButtonSprite mEntity;

    /**
     * Returned to the engine from each touch callback, whatever the action. Every button starts
     * with true.
     */
    private boolean bTouchReturnValue = true;

    /**
     * Single-image button. Its setState does nothing, so pressing it does not change how it looks.
     */
    private class ButtonSprite extends Sprite implements BaseButtonSprite {
        public ButtonSprite(float pX, float pY,
                            float pWidth, float pHeight,
                            ITextureRegion pTextureRegion,
                            VertexBufferObjectManager pVertexBufferObjectManager) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                     float pTouchAreaLocalX, float pTouchAreaLocalY) {
            return Button.this.onAreaTouched(pSceneTouchEvent);
        }

        @Override
        public Sprite getSprite() {
            return this;
        }

        @Override
        public void setState(ButtonState state) {

        }
    }

    private class TiledButtonSprite extends TiledSprite implements BaseButtonSprite {
        public TiledButtonSprite(float pX, float pY,
                                 float pWidth, float pHeight,
                                 ITiledTextureRegion pTiledTextureRegion,
                                 ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
            super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                     float pTouchAreaLocalX, float pTouchAreaLocalY) {
            return Button.this.onAreaTouched(pSceneTouchEvent);
        }

        @Override
        public Sprite getSprite() {
            return this;
        }

        /**
         * The state's value is used as the tile index. For example, with a 2-tile region, values 0
         * and 1 select that tile and larger values leave the current tile shown.
         */
        @Override
        public void setState(ButtonState state) {
            if (this.getTileCount() > state.getValue()) {
                this.setCurrentTileIndex(state.getValue());
            }
        }
    }

    private interface BaseButtonSprite {
        void setState(ButtonState state);

        Sprite getSprite();
    }

    /**
     * A region whose class is exactly TextureRegion becomes a plain sprite. Any other region is
     * treated as tiled: a non-negative TextureRegionIndex fixes one tile as a plain sprite, and a
     * negative index keeps every tile so that setState can switch between them.
     */
    @Override
    public void onInit() {
        BaseTextureRegion btr = WSWAndEngineActivity.getResourceManager()
                .getBaseTextureRegion(mSceneBase, mConfig.getTextureRegion());

        // Writes the region size back into the config, so later reads of width and height match
        // what is drawn.
        if (mConfig.usingDefaultSize()) {
            mConfig.setWidth(btr.getWidth());
            mConfig.setHeight(btr.getHeight());
        }

        if (btr.getClass() == TextureRegion.class) {
            mEntity = new ButtonSprite(mConfig.getX(), mConfig.getY(),
                    mConfig.getWidth(), mConfig.getHeight(),
                    btr,
                    WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        } else {
            final TiledTextureRegion ttr = (TiledTextureRegion) btr;

            if (mConfig.getTextureRegionIndex() >= 0) {
                mEntity = new ButtonSprite(mConfig.getX(), mConfig.getY(),
                        mConfig.getWidth(), mConfig.getHeight(),
                        ttr.getTextureRegion(mConfig.getTextureRegionIndex()),
                        WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            } else {
                mEntity = new TiledButtonSprite(mConfig.getX(), mConfig.getY(),
                        mConfig.getWidth(), mConfig.getHeight(),
                        ttr, new TiledSprite.HighPerformanceTiledSpriteVertexBufferObject(
                        WSWAndEngineActivity.getInstance().getVertexBufferObjectManager(), ttr.getTileCount() * 30,
                        VertexBufferObject.DrawType.STATIC, true,
                        Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT));
            }
        }

        // Touch is switched on here, but base init then calls hide() for a config marked
        // invisible, which turns touch off again.
        enableTouch(true);
    }

    /**
     * Each call looks the region up again. The cast throws ClassCastException if the region is of
     * the other kind; getTextureRegion below works the same way.
     */
    public TiledTextureRegion getTiledTextureRegion() {
        return (TiledTextureRegion) WSWAndEngineActivity.getResourceManager()
                .getBaseTextureRegion(mSceneBase, mConfig.getTextureRegion());
    }

    public TextureRegion getTextureRegion() {
        return (TextureRegion) WSWAndEngineActivity.getResourceManager()
                .getBaseTextureRegion(mSceneBase, mConfig.getTextureRegion());
    }

    @Override
    public void onRelease() {
        // Because touch is already off, the base release skips its own unregistering.
        enableTouch(false);
    }

    @Override
    public void show() {
        super.show();

        // A disabled button keeps touch off; enabling it later restores touch.
        mEnableTouchBeforeDisable = true;
        enableTouch(!mDisabled);
    }

    @Override
    public void hide() {
        super.hide();

        // Clearing the saved flag means that enabling a hidden button leaves touch off until
        // show() is called.
        mEnableTouchBeforeDisable = false;
        enableTouch(false);
    }

    @Override
    public void setDisable(Boolean disable, Boolean setGray) {
        // The base class restores the touch state from before disabling, so a hidden button stays
        // untouchable when enabled again.
        super.setDisable(disable, setGray);
    }

    @Override
    public void setActivce(boolean active) {
        // This plays on every activation, which includes each button-down through onButtonDown.
        if (active && getConfig().getEnableSound()) {
            if (sDefaultClickedSound != null) {
                SoundManager.play(sDefaultClickedSound);
            }
        }

        // This covers deactivation from outside, such as EntityManager.inactiveAllEntity.
        // onButtonUp and the touch-cancel path call super.setActivce directly so that they skip
        // this check.
        if (!active && mActive) {
            // An active button that is deactivated without an up gets a cancel.
            this.onButtonCancel();
        }

        super.setActivce(active);
    }

    public void setState(ButtonState state) {
        mEntity.setState(state);
    }

    public boolean IsActive() {
        return mActive;
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent) {
        switch (pSceneTouchEvent.getAction()) {
            // ACTION_OUTSIDE is handled the same way as ACTION_CANCEL. The case then falls through
            // into default, which only breaks.
            case TouchEvent.ACTION_DOWN:
                this.onButtonDown();
                break;
            case TouchEvent.ACTION_UP:
                this.onButtonUp();
                break;
            case TouchEvent.ACTION_CANCEL:
            case TouchEvent.ACTION_OUTSIDE:
                this.onButtonCancel();
                // The press ends here, so inactiveAllEntity sends no second cancel later.
                super.setActivce(false);
                // mActive is already false at this point, so the overridden setActivce that this
                // call runs posts no cancel. The call only removes the button from the active
                // list.
                mSceneBase.getEntityManager().inactiveEntity(this);
            default:
                break;
        }

        return bTouchReturnValue;
    }

    public void setTouchReturnValue(boolean pTouchReturnValue) {
        bTouchReturnValue = pTouchReturnValue;
    }

    /**
     * The order is: show the pressed look, mark active (which plays the sound), post the down
     * event, then join the manager's active list so the press can be cancelled in bulk.
     */
    protected void onButtonDown() {
        this.setState(ButtonState.BUTTON_STATE_DOWN);

        this.setActivce(true);

        this.postEvent(getConfig().getOnButtonDown());

        mSceneBase.getEntityManager().activeEntity(this);
    }

    /**
     * The up event is posted only while the button is active, so an up after a cancel posts
     * nothing. The look is still reset and the button still leaves the active list.
     */
    protected void onButtonUp() {
        this.setState(ButtonState.BUTTON_STATE_NORMAL);

        if (mActive) {
            this.postEvent(getConfig().getOnButtonUp());

            super.setActivce(false);
        }

        mSceneBase.getEntityManager().inactiveEntity(this);
    }

    /**
     * Unlike onButtonUp, this posts its event without checking mActive.
     */
    protected void onButtonCancel() {
        this.setState(ButtonState.BUTTON_STATE_NORMAL);

        postEvent(getConfig().getOnButtonCancel());
    }

    public static void setDefaultClickedSound(String sound) {
        sDefaultClickedSound = sound;
    }

    @Override
    public Entity getEntity() {
        return mEntity.getSprite();
    }

    @Override
    public ButtonConfig getConfig() {
        // The cast holds only if the config given to setConfig was a ButtonConfig.
        return (ButtonConfig) super.getConfig();
    }
}
