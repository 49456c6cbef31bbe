/*
 * Shows the help picture for the mode held in GameConfig.mPlayModeScene and passes that mode's
 * simple name to ModeInfoRule.showHelp. The picture is loaded as a texture region keyed by the
 * class's simple name and attached to the layer0 entity. Two seconds after start, a timer reveals
 * the titleContinue image with a looping fade and sets isTrance. After that, any touch on the
 * scene starts the mode. The OnStart event also starts the mode, while OnReturn and the back key
 * go to ModeSelectScene.
 */
package com.rentalio.dartsmaster.scene;

import javax.microedition.khronos.opengles.GL10;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.rule.ModeInfoRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class HelpScene extends SceneBase{
    /**
     * Stays false until the two-second timer fires, so earlier touches only reach the base handler
     * and do not start the game.
     */
    boolean isTrance;
    Image titleContinue;
    @Override
    public void onStart() {
        // Reset on every start, so a revisit waits the full two seconds again.
        isTrance = false;
        titleContinue = (Image)getEntityManager().getEntity("titleContinue");
        titleContinue.hide();

        //加载帮助的对应
        Sprite mSprite = new Sprite(0, 0,
                WSWAndEngineActivity.getResourceManager().getTextureRegion(this, GameConfig.mPlayModeScene.getSimpleName()),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        BaseEntity mBaseEntity = mEntityManager.getEntity("layer0");
        mBaseEntity.getEntity().attachChild(mSprite,0);

        ModeInfoRule mModeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());
        mModeInfoRule.showHelp(GameConfig.mPlayModeScene.getSimpleName());

        //###########两秒后显示继续练习
        getScene().registerUpdateHandler(new TimerHandler(2f,new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                titleContinue.show();
                // Alpha blending is set so the alpha values below show as transparency, starting
                // the image at half opacity.
                titleContinue.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                titleContinue.getEntity().setAlpha(0.5f);
                //创建特效
                AlphaModifier mAlphaModifier = new AlphaModifier(0.5f,0.25f,1);
                LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mAlphaModifier);
                titleContinue.getEntity().registerEntityModifier(mLoopEntityModifier);
                isTrance = true;
            }
        }));

    }
    @Override
    public void onEvent(String eventName) {
        if(eventName.equals("OnStart")){//开始游戏
            // Starts whatever mode GameConfig.mPlayModeScene holds, which is the same mode whose
            // picture was loaded.
            transitScene(GameConfig.mPlayModeScene);
        }else if(eventName.equals("OnReturn")){//返回上一页
            transitScene(ModeSelectScene.class);
        }
    }

    @Override
    public boolean onPressBack() {
        onEvent("OnReturn");
        return true;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // The base handler runs first so touches on the scene's entities are still handled. The
        // transition then happens only once isTrance is set, and the touch is always reported as
        // consumed.
        super.onSceneTouchEvent(pScene, pSceneTouchEvent);
        if(isTrance)
            transitScene(GameConfig.mPlayModeScene);
        return true;
    }
}
