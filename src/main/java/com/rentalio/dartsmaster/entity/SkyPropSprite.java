/*
 * Builds and drives one pooled sky prop (Gold, HitGold, Shield or Circle) that flies along an
 * accelerated path and reacts when an arrow crosses it. The constructor attaches a picture sprite
 * and a shadow or background sprite chosen by the prop kind. initValues must run before each
 * flight: it resets the flags, places the prop at a point along its path and puts it on a scene
 * layer. updateMove then advances it each frame until its scale passes 1, when the picture fades
 * out and onModifierFinished hides it and returns it to the pool. isCollisionDetection tests
 * arrows at most once per flight, and clearSprite returns the prop to the pool directly.
 */
package com.rentalio.dartsmaster.entity;

import javax.microedition.khronos.opengles.GL10;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.scene.ISceneListener;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * The per-frame move, the collision test and the fade-out callback share isMove, isEat,
 * isVolidate, isMoveOut and runTimes. This object is also the listener for its own fade-out
 * modifier.
 */
public class SkyPropSprite extends BaseMoveEntity implements IUpdatePropAction , IEntityModifier.IEntityModifierListener
{
    float spriteWidth = 120f;
    /**
     * -spriteWidth/2 = -60 centres the 120-wide picture horizontally on the entity's origin. The
     * collision band in isCollisionDetection is measured from this picture's y of -266.5.
     */
    float skyPropX = -spriteWidth/2;
    float skyPropY = -266.5f;
    Sprite skyPropSpriteShadow;
    Sprite skyPropSprite;
    /**
     * -51.5 and -7.5 are half of the 103 by 15 shadow size, so the shadow sprite is centred on the
     * entity's origin.
     */
    static final float shadowX = -51.5f;
    static final float shadowY = -7.5f;
    /**
     * Duration in seconds of the animations that play when an arrow takes the prop:
     * shrink-and-follow for Gold and HitGold, scale-up for Circle.
     */
    static final float EAT_SKYPROP_TIMES = 0.3f;
    /**
     * Height of the band, centred on the 120-high picture, inside which an arrow's y counts as
     * level with the prop.
     */
    static final int VOLIDATE_Y_RANGE = 50;

    /**
     * * isMove 控制 updateMove 是否移动道具  *
     */
    boolean isMove;
    /**
     * * isEat 记录箭矢是否碰到了道具  *
     */
    boolean isEat;

    //动作结束后隐藏道具
    IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener()
    {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
        {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
        {
            // Hides the whole prop entity, whatever entity the modifier ran on. Unlike hide, it
            // does not remove the prop from the pool list or recycle it.
            SkyPropSprite.this.setVisible(false);
        }
    };


    /**
     * Children are built here once per object, and pooled objects keep them across flights. Each
     * case creates them only while the entity has no children. The kind picks the picture key;
     * HitGold swaps the 103 by 15 circle shadow for a 120 by 50 background placed at (-60, 0).
     */
    public SkyPropSprite(float pX, float pY, SceneBase pSceneBase, IGameEnum.EnumProp pEnumProp)
    {
        super(pX, pY);
        mSceneBase = pSceneBase;
        enumProp = pEnumProp;
        isEat = false;
        switch (enumProp)
        {
            case Gold:
                if (getChildCount() == 0)
                {


                    TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "goldpic");
                    TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "circleshadow");
                    skyPropSpriteShadow = new Sprite(shadowX,shadowY,103,15,mCircleShadow,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth, spriteWidth, mGoldPic, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//设置透明模式
                    attachChild(skyPropSprite);
                    attachChild(skyPropSpriteShadow);

                }
                break;
            case HitGold:
                // Sets the picture offsets to the same values as their field defaults before the
                // HitGold sprites are built.
                skyPropX = -spriteWidth / 2;
                skyPropY = -266.5f;
                if (getChildCount() == 0)
                {

                    TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "goldpic");
                    TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "goldpicbg");
                    skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth, spriteWidth, mGoldPic, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSpriteShadow = new Sprite(-spriteWidth / 2, 0, spriteWidth, 50, mCircleShadow, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//设置透明模式
                    attachChild(skyPropSprite);
                    attachChild(skyPropSpriteShadow);

                }
                break;
            case Shield:
                if (getChildCount() == 0)
                {
                    TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "ShieldPic");
                    TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "circleshadow");
                    skyPropSpriteShadow = new Sprite(shadowX,shadowY,103,15,mCircleShadow,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth, spriteWidth, mGoldPic, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//设置透明模式
                    attachChild(skyPropSprite);
                    attachChild(skyPropSpriteShadow);
                }
                break;
            case Circle:
                if (getChildCount() == 0)
                {
                    TextureRegion mGoldPic = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "CirclePic");
                    TextureRegion mCircleShadow = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase, "circleshadow");
                    skyPropSpriteShadow = new Sprite(shadowX,shadowY,103,15,mCircleShadow,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSprite = new Sprite(skyPropX, skyPropY, spriteWidth, spriteWidth, mGoldPic, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    skyPropSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//设置透明模式
                    attachChild(skyPropSprite);
                    attachChild(skyPropSpriteShadow);
                }
                break;
        }

    }

    /**
     * Prepares a pooled prop for a new flight and must be called before updateMove or
     * isCollisionDetection use it. height acts as the percentage of the path still ahead.
     */
    public void initValues(int layer, float gameTimes, float game_Scene_Height, PointFloat beginPoint, PointFloat endPoint, float height)
    {
        // The prop may come from the pool after clearSprite, so updates, scale, flags and
        // visibility are all restored here.
        setIgnoreUpdate(false);

        skyPropSprite.setScale(1);
        isEat = false;
        isMove = true;
        v0X = 0;
        v0Y = 0;
        v0S = 0;
        isVolidate = false;
        isMoveOut = false;
        setVisible(true);

        runTimes = 0f;
        this.endPoint = endPoint;
        // Called before the position is derived, because the lines below read this.beginPoint
        // rather than the beginPoint parameter.
        initAcceleration(beginPoint,0.03f, GameConfig.GAME_TIMES);

        runTimes = 0f;
        double scale = beginScale;
        double x = this.beginPoint.x;
        double y = this.beginPoint.y;

        if (height != 100f)
        {
            // Fast-forwards along the path. For example, height 75 gives runTimes = 25 / 100 *
            // GAME_TIMES, a quarter of GAME_TIMES in, and height 100 keeps the prop at beginPoint
            // with scale beginScale. It uses the same accelerated-motion terms as updateMove but
            // without its speed factor.
            runTimes = (100f - height) / 100f* GameConfig.GAME_TIMES;
            scale = beginScale + (v0S * runTimes + Math.pow(runTimes, 2) * mAccelerationScale / 2f);
            // Like updateMove, x subtracts its displacement while y and scale add theirs.
            x = this.beginPoint.x - (v0X * runTimes + Math.pow(runTimes, 2) * mAccelerationX / 2f);
            y = this.beginPoint.y + (v0Y * runTimes + Math.pow(runTimes, 2) * mAccelerationY / 2f);
        }
        this.setPosition((float) x, (float) y);
        setScale((float) scale);
        // Layer handling: if the prop has no parent and no layer yet (-1), it is attached fresh.
        // If the layer differs from the last one, the prop moves there. Otherwise it is moved to
        // index 0 of its current layer. In every case it ends as the first child, drawn beneath
        // later siblings.
        if (!hasParent()&&mCurrentLayer==-1)
        {
            mSceneBase.getScene().getChild(layer).attachChild(this,0);

        }
        else if (layer != mCurrentLayer)
        {
            detachSelf();
            mSceneBase.getScene().getChild(layer).attachChild(this,0);
        }
        else if (layer == mCurrentLayer)
        {
            mSceneBase.getScene().getChild(layer).setChildIndex(this,0);
        }

        // Remembered so the next initValues on this pooled object can tell whether the prop must
        // change layer.
        mCurrentLayer = layer;

    }

    /**
     * Recomputes position and scale from the start point each frame instead of adding steps:
     * displacement = v0 * t + a * speed * t² / 2, with t = runTimes. Because speed multiplies the
     * whole t² term, a new mCurrentSpeed rescales the full distance since the start, not only the
     * next step. Nothing happens while isMove is false.
     */
    @Override
    public void updateMove(float secondsElapsed, float mCurrentSpeed)
    {
        if (isMove)
        {


            runTimes += secondsElapsed;
            double x = beginPoint.x - (v0X * runTimes + Math.pow(runTimes, 2) * mAccelerationX * mCurrentSpeed / 2f);
            double y = beginPoint.y + (v0Y * runTimes + Math.pow(runTimes, 2) * mAccelerationY * mCurrentSpeed / 2f);
            double scale = beginScale + (v0S * runTimes + Math.pow(runTimes, 2) * mAccelerationScale * mCurrentSpeed / 2f);
            // Passing scale 1 starts the move-out, and isMoveOut stops it from starting again on
            // later frames. The picture fades from alpha 1 to 0 over MOVE_OUT_TIMES with this
            // object as listener, so onModifierFinished then hides and recycles the prop. The prop
            // keeps moving during the fade.
            if (scale > 1 && isVisible() && !isMoveOut)
            {

                isMoveOut = true;
                AlphaModifier mAlphaModifier = new AlphaModifier(GameConfig.MOVE_OUT_TIMES, 1, 0, this);
                skyPropSprite.registerEntityModifier(mAlphaModifier);
                // A Circle already taken by an arrow also doubles the picture's current scale
                // during the fade.
                if (isEat && enumProp== IGameEnum.EnumProp.Circle)
                {
                    float circleScale = skyPropSprite.getScaleX();
                    ScaleModifier mScaleModifier=new ScaleModifier(GameConfig.MOVE_OUT_TIMES,circleScale,circleScale*2);
                    skyPropSprite.registerEntityModifier(mScaleModifier);

                }

            }


            setScale((float) scale);
            setPosition((float) x, (float) y);
        }
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        // Alpha is restored before recycling so the next flight starts with an opaque picture.
        skyPropSprite.setAlpha(1);
        hide();
    }

    /**
     * Hides the prop and drops it from the scene's pool list at once. The return to the entity
     * pool for its kind is queued with runOnUpdateThread, so the recycle runs on a later pass of
     * the engine's update thread instead of inside this call.
     */
    void hide()
    {
        setVisible(false);
        final ISceneListener mISceneListener = (ISceneListener) mSceneBase;
        mISceneListener.getPoolList().remove(this);
        WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable()
        {

            @Override
            public void run()
            {
                mISceneListener.getPoolRule().getEntityPool(enumProp).recyclePoolItem(SkyPropSprite.this);

            }
        });


    }

    /**
     * Decides at most one hit per flight. The first call whose arrow y lies inside the band sets
     * isVolidate, and every later call returns false until initValues clears it. With the picture
     * y at -266.5 the band runs from getY() - 231.5 to getY() - 181.5. An arrow outside the band
     * leaves the prop untested, so a later arrow can still be checked.
     */
    @Override
    public boolean isCollisionDetection(ArrowSpriter mArrowSpriter)
    {
        /*
         * 碰撞判定：
         * 1 箭矢的 y 值必须落在道具 y 方向的判定范围内
         * 2 箭矢的 x 值必须落在道具中心左右的判定范围内
         */
        boolean isHit = false;

        if (isVolidate)
        {
            return isHit;
        }
        // For Circle this is the picture's x, -60 while skyPropX keeps its default. That gives a
        // first-arrow window of getX() - 46 to getX() + 46, and a paired-arrow window of getX() -
        // 44 to getX() + 164.
        float offset =skyPropSprite.getX();
        float yMin = getY() + skyPropSprite.getY() + (spriteWidth - VOLIDATE_Y_RANGE) / 2;
        float yMax = yMin + VOLIDATE_Y_RANGE;
        if (mArrowSpriter.getY() <= yMax && mArrowSpriter.getY() >= yMin)
        {

            isVolidate = true;

            switch (enumProp)
            {
                case Gold:
                    //两个箭矢时，只要有一个箭矢在道具范围内就算碰撞
                    offset = -74f;


                    // offset -74 gives the window getX() - 74 to getX() + 74. For example, a prop
                    // at x 400 accepts arrows from 326 to 474.
                    if (mArrowSpriter.getX() >= this.getX() + offset && mArrowSpriter.getX() <= this.getX() - offset)
                    {
                        isHit = true;
                    }
                    else
                    {
                        isHit = false;

                    }

                    if (!isHit)
                    {
                        ArrowSpriterBase otherArrowSprite = mArrowSpriter.getOtherArrowSprite();
                        if (otherArrowSprite != null)
                        {
                            // Tests the sum of this arrow's x and the other arrow's x. With the
                            // prop at 400, an arrow at 300 misses alone, but if the other arrow's
                            // x is 50, the sum 350 falls in 326..474 and counts as a hit.
                            if (mArrowSpriter.getX() + otherArrowSprite.getX() >= this.getX() + offset && mArrowSpriter.getX() + otherArrowSprite.getX() <= this.getX() - offset)
                            {
                                isHit = true;
                            }
                            else
                            {
                                isHit = false;
                            }
                        }


                    }

                    if(isHit)
                    {

                        // With isMove false, updateMove skips both the path and the scale-1
                        // fade-out. The prop instead slides to the arrow's position and shrinks to
                        // zero over EAT_SKYPROP_TIMES.
                        isMove=false;

                        MoveModifier mHideMoveModifier=new MoveModifier(EAT_SKYPROP_TIMES,this.getX(),mArrowSpriter.getX(),this.getY(),mArrowSpriter.getY());
                        this.registerEntityModifier(mHideMoveModifier);

                        ScaleModifier mHideScaleModifier=new ScaleModifier(EAT_SKYPROP_TIMES,getScaleX(),0);
                        this.registerEntityModifier(mHideScaleModifier);
                    }



                    break;
                case HitGold:
                    // A fixed ±75 window on the current arrow only. isHit starts false, so a miss
                    // needs no else branch.
                    offset = -75;


                    if (mArrowSpriter.getX() >= this.getX() + offset && mArrowSpriter.getX() <= this.getX() - offset)
                    {
                        isHit = true;
                    }


                    if(isHit)
                    {

                        isMove=false;

                        MoveModifier mHideMoveModifier=new MoveModifier(EAT_SKYPROP_TIMES,this.getX(),mArrowSpriter.getX(),this.getY(),mArrowSpriter.getY());
                        this.registerEntityModifier(mHideMoveModifier);

                        ScaleModifier mHideScaleModifier=new ScaleModifier(EAT_SKYPROP_TIMES,getScaleX(),0);
                        this.registerEntityModifier(mHideScaleModifier);
                    }


                    break;
                case Shield:
                    //只判断当前箭矢，有保护时不算碰撞
                    offset = -45;


                    // A ±45 window on the current arrow only. A hit is cancelled when the arrow's
                    // isProtection() is true. A real hit only vibrates: isMove stays true, so the
                    // shield keeps flying.
                    if (mArrowSpriter.getX() >= this.getX() + offset && mArrowSpriter.getX() <= this.getX() - offset)
                    {
                        isHit = true;
                    }


                    if (isHit && mArrowSpriter.isProtection())
                    {
                        isHit = false;
                    }

                    if(isHit)
                    {


                        setVibrate();
                    }
                    break;
                case Circle:
                    //两个箭矢时，只要有一个箭矢在道具范围内就算碰撞；offset 为道具图片的 x 坐标


                    if (mArrowSpriter.getX() >= this.getX() + (14 + offset) && mArrowSpriter.getX() <= this.getX() - (14 + offset))
                    {
                        isHit = true;
                    }
                    else
                    {
                        isHit = false;
                    }

                    if (!isHit)
                    {
                        ArrowSpriterBase otherArrowSprite = mArrowSpriter.getOtherArrowSprite();
                        if (otherArrowSprite != null)
                        {
                            if (mArrowSpriter.getX() + otherArrowSprite.getX() >= this.getX() + offset + 16 && mArrowSpriter.getX() + otherArrowSprite.getX() <= this.getX() - offset + 104)
                            {
                                isHit = true;
                            }
                            else
                            {
                                isHit = false;
                            }
                        }

                    }






                    // The target scale 2 starts from the prop entity's getScaleX() but is applied
                    // to the picture. The prop keeps moving, so the fade-out in updateMove still
                    // follows and, with isEat set, adds its own doubling.
                    if(isHit)
                    {
                        ScaleModifier mHideScaleModifier=new ScaleModifier(EAT_SKYPROP_TIMES,getScaleX(),2);
                        skyPropSprite.registerEntityModifier(mHideScaleModifier);



                        setVibrate();
                    }

                    break;
            }
            // Set only when the arrow was inside the y band. It is read by updateMove's Circle
            // scale-up at move-out and cleared again by initValues.
            isEat = isHit;
        }

        return isHit;
    }

    /**
     * Vibrates only when GameConfig.isVibrate is on. Shield and Circle hits call it.
     */
    void setVibrate()
    {
        if (GameConfig.isVibrate)
        {
            VibratorManager.vibrate();
        }
    }

    /**
     * Reports an initial height of 0 for every kind of sky prop.
     */
    @Override
    public float getInitHeight()
    {
        return 0;
    }

    /**
     * Returns the prop to its pool without waiting for the fade. It hides the prop and sets
     * ignore-update, which initValues undoes. Modifiers on both the entity and the picture are
     * cleared, so a pending fade cannot later call onModifierFinished and recycle the object a
     * second time. Blend mode and alpha are restored for the next flight. The pool-list removal
     * and queued recycle match hide, and the method returns -1.
     */
    @Override
    public int clearSprite()
    {
        setVisible(false);
        setIgnoreUpdate(true);
        clearEntityModifiers();
        skyPropSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        skyPropSprite.clearEntityModifiers();
        skyPropSprite.setAlpha(1);
        final ISceneListener mISceneListener = (ISceneListener) mSceneBase;
        mISceneListener.getPoolList().remove(this);
        WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable()
        {

            @Override
            public void run()
            {
                mISceneListener.getPoolRule().getEntityPool(enumProp).recyclePoolItem(SkyPropSprite.this);
            }
        });

        return -1;
    }
}
