/*
 * Provides the pause overlay shared by the game modes. The first onStart of an instance only
 * schedules a return to the parent scene after 0.1 seconds. Every later onStart shows the overlay
 * with a transparent background, pauses TimeManager and syncs the sound and vibration toggles.
 * onStop resumes TimeManager. onEvent handles the toggles, resuming, restarting and returning to
 * mode selection.
 */
package com.rentalio.dartsmaster.scene;

import com.rentalio.dartsmaster.IActivityListener;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.rule.AppConfigRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public abstract class BasePauseScene extends SceneBase {

    /**
     * False until the first onStart, which takes the quick-return branch instead of showing the
     * overlay.
     */
    private boolean isRuned;

    @Override
    public void onStart() {

        if (!isRuned) {
            isRuned = true;
            // A non-repeating timer, so showParentScene runs once, 0.1 seconds after this first
            // start.
            mScene.registerUpdateHandler(new TimerHandler(0.1f,
                    new ITimerCallback() {
                        @Override
                        public void onTimePassed(final TimerHandler pTimerHandler) {
                            showParentScene();
                        }
                    }));
        } else {
            // 设置背景透明
            getScene().setBackgroundEnabled(false);
            ((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();
            // 设置遮罩影藏
            mEntityManager.getEntity("loadingBg").getEntity()
                    .setVisible(false);
            // 暂停时间的运行
            TimeManager.pause();
            // 绘制音效/震动的值
            PushButton btnSound = (PushButton) mEntityManager.getEntity("btn_sound");
            // A pushed button means the setting is off, hence the negation: with sound enabled the
            // button shows unpushed.
            btnSound.setPushed(!GameConfig.isPlaySound);
            PushButton btnVibrate = (PushButton) mEntityManager.getEntity("btn_shake");
            btnVibrate.setPushed(!GameConfig.isVibrate);

            // 显示插屏
            ((IActivityListener) WSWAndEngineActivity.getInstance()).showInstitialAds("gamepause");
        }
    }

    @Override
    public void onEvent(String eventName) {
        if (eventName.equals("OnShake")) {
            // Each toggle flips the global flag, stores it through AppConfigRule under the
            // matching key, and applies it to the vibrator or audio manager right away.
            GameConfig.isVibrate = !GameConfig.isVibrate;
            AppConfigRule mAppConfigRule = new AppConfigRule(
                    WSWAndEngineActivity.getInstance());
            mAppConfigRule.changeState("isVibrate", GameConfig.isVibrate);
            VibratorManager.enable(GameConfig.isVibrate);
        } else if (eventName.equals("OnSound")) {
            GameConfig.isPlaySound = !GameConfig.isPlaySound;
            AppConfigRule mAppConfigRule = new AppConfigRule(
                    WSWAndEngineActivity.getInstance());
            mAppConfigRule.changeState("isPlaySound", GameConfig.isPlaySound);
            AudioManager.enable(GameConfig.isPlaySound);
        } else if (eventName.equals("OnGame")) { // 继续游戏
            showParentScene();
        } else if (eventName.equals("OnReturn")) { // 返回模式选择
            ((BaseModeScene) mParentScene).destroyTimer();
            transitScene(ModeSelectScene.class);
        } else if (eventName.equals("OnReGame")) { // 重新游戏
            // Restarts whichever mode scene class GameConfig.mPlayModeScene holds.
            transitScene(GameConfig.mPlayModeScene);
        }
    }

    @Override
    public void onStop() {
        // Balances the TimeManager.pause done when the overlay opened.
        TimeManager.resume();
    }

    @Override
    public boolean onPressBack() {
        // 回退事件不响应
        return true;
    }
}
