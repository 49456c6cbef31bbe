/*
 * Main menu scene. On start it requests an ad, syncs the sound and vibrate toggle buttons with
 * GameConfig, shows the version string, attaches a hidden arrow-sweep animation to bigArrow and
 * starts a 1.5 second interval timer. Each tick plays the sweep once and hides it again after 0.7
 * seconds. Menu events change scenes or call the activity. The sound and vibrate events flip their
 * GameConfig flag, save it through AppConfigRule and apply it to the matching manager. The back
 * key requests the exit interstitial and the quit dialog, and onStop destroys the timer.
 */
package com.rentalio.dartsmaster.scene;

import com.rentalio.dartsmaster.IActivityListener;
import com.rentalio.dartsmaster.R;
import com.rentalio.dartsmaster.common.WSWSystem;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.rule.AppConfigRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;

public class IndexScene extends SceneBase implements IntervalTimer.IntervalTimerListener {
    /**主计时器**/
    IntervalTimer timerMain=null;
    @Override
    public void onStart() {
        ((IActivityListener)WSWAndEngineActivity.getInstance()).showAD();//创建广告

        //初始控制
        PushButton btnSound = (PushButton)mEntityManager.getEntity("btn_sound");
        // A pushed button means the setting is off, so the button state is the inverse of the
        // flag.
        btnSound.setPushed(!GameConfig.isPlaySound);
        Text txt_version = (Text)mEntityManager.getEntity("txt_version");
        txt_version.getEntity().setColor(0, 0, 0);
        txt_version.setText(WSWAndEngineActivity.getInstance().getString(R.string.version));

        PushButton btnVibrate = (PushButton)mEntityManager.getEntity("btn_shake");
        btnVibrate.setPushed(!GameConfig.isVibrate);

        // Created before the timer starts, because every tick shows and animates this sprite.
        mAnimatedSpriteArrowLightSweep = new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowlightsweep"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        mAnimatedSpriteArrowLightSweep.setVisible(false);//先隐藏
        mEntityManager.getEntity("bigArrow").getEntity().attachChild(mAnimatedSpriteArrowLightSweep);

        // Kept in timerMain so onStop can destroy it when leaving the menu.
        timerMain = TimeManager.createIntervalTimer(1.5f,this);//创建时钟每过1.5秒
    }

    @Override
    public void onTick(IntervalTimer timer) {
        //显示箭动画
        playArrowLightSweep();
    }

    AnimatedSprite mAnimatedSpriteArrowLightSweep;
    private void playArrowLightSweep(){
        mAnimatedSpriteArrowLightSweep.setVisible(true);//显示
        // Plays each frame for 100 milliseconds without looping, so the sweep runs once per tick.
        mAnimatedSpriteArrowLightSweep.animate(100, false);
        // A new one-off handler is registered on every tick. It unregisters itself and hides the
        // sprite 0.7 seconds later, before the next 1.5 second tick.
        getScene().registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                getScene().unregisterUpdateHandler(pTimerHandler);
                mAnimatedSpriteArrowLightSweep.setVisible(false);
            }
        }));
    }

    /**
     * 事件监听方法
     * @param eventName
     */
    @Override
    public void onEvent(String eventName) {
        if(eventName.equals("OnStart")){//开始游戏
            transitScene(ModeSelectScene.class);
        }else if(eventName.equals("OnRank")){//排行榜
            transitScene(HighScoreScene.class);
        }else if(eventName.equals("OnAchievement")){//成就
            transitScene(AchievementScene.class);
        }else if(eventName.equals("OnShare")){//分享
            ((IActivityListener)WSWAndEngineActivity.getInstance()).shareGame();
        }else if(eventName.equals("OnMessage")){//留言
            ((IActivityListener)WSWAndEngineActivity.getInstance()).writeComment();
        }else if(eventName.equals("OnMore")){//更多
            ((IActivityListener)WSWAndEngineActivity.getInstance()).showMoreGame();
        }else if(eventName.equals("OnSound")){//声音
            // The flag is flipped first, so the saved value and the value passed to AudioManager
            // are the new state.
            GameConfig.isPlaySound = !GameConfig.isPlaySound;
            new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isPlaySound",GameConfig.isPlaySound);//保存状态
            AudioManager.enable(GameConfig.isPlaySound);
        }else if(eventName.equals("OnShake")){//震动
            // Same flip, save and apply order as the sound toggle, applied to the vibrate flag and
            // VibratorManager.
            GameConfig.isVibrate = !GameConfig.isVibrate;
            new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState("isVibrate",GameConfig.isVibrate);//保存状态
            VibratorManager.enable(GameConfig.isVibrate);
        }else if(eventName.equals("OnAbout")){//关于
            // The about dialog is posted to the Android UI thread through runOnUiThread instead of
            // being called directly from onEvent.
            WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
                public void run() {
                    WSWSystem.AboutUS();
                }
            });
        }
    }

    @Override
    public boolean onPressBack() {

        //退出也显示广告
        ((IActivityListener)WSWAndEngineActivity.getInstance()).showInstitialAds("gameexit");
        //显示退出窗体询问
        WSWSystem.showQuitDialog();
        // Returns false after the ad and quit dialog requests, unlike the other scenes, which
        // return true from onPressBack.
        return false;
    }
    @Override
    public void onStop() {
        // The null check covers an onStop that runs before onStart has created the timer.
        if(timerMain!=null)
            TimeManager.destroyTimer(timerMain);//销毁计时器
    }
}
