/*
 * Runs the easy mode, which gives the player two single-use skills. Acceleration doubles the pace
 * for SKILL_PLAY_TIMES seconds; deceleration halves it. onStart looks up and scales the overlays,
 * clears the used flags and runs the shared setup. onUpdate advances the run and its distance each
 * frame, with mCurrentSpeed and mSkillTimes steering the time and distance math. Starting a skill
 * locks both buttons through initSkill. Its end callback restores normal speed unless isStopSkill
 * is set. OnPause opens EasyModePauseScene.
 */
package com.rentalio.dartsmaster.scene;

import android.opengl.GLES20;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.IGameEnum;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.AnimatedImage;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class EasyModeScene extends BaseModeScene {

    Button btnAcceleration;
    /**
     * Each used flag is set when its skill fires and cleared only in onStart, so each skill works
     * once per scene start.
     */
    boolean isAccelerationUsed;
    Button btnDeceleration;
    boolean isDecelerationUsed;

    Image mDecelerationBg;
    AnimatedImage mAccelerationBg;

    @Override
    public void onStart() {
        mDecelerationBg = (Image) mEntityManager.getEntity("DecelerationBg");
        mAccelerationBg = (AnimatedImage) mEntityManager
                .getEntity("AccelerationBg");
        // Scaling from the top-left corner makes the overlay grow right and down from its
        // position; a 200-pixel-wide frame becomes 480 wide.
        mAccelerationBg.getEntity().setScaleCenter(0, 0);
        mAccelerationBg.getEntity().setScale(2.4f, 2.4024024f);
        btnDeceleration = (Button) mEntityManager.getEntity("btnDeceleration");
        btnAcceleration = (Button) mEntityManager.getEntity("btnAcceleration");

        isAccelerationUsed = false;
        isDecelerationUsed = false;
        initSceneValues(getSceneConfig().getName(), AvoidanceModeScene.class.getSimpleName());
    }


    @Override
    public void initSkill() {
        // Each button is enabled only if its skill is unused and no skill is running; while a
        // skill runs, both stay disabled.
        if (isCanUseSkill) {
            btnAcceleration.setDisable(isAccelerationUsed, false);
            btnDeceleration.setDisable(isDecelerationUsed, false);
        } else {
            btnDeceleration.setDisable(true, false);
            btnAcceleration.setDisable(true, false);
        }
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (isRun) {
            playRemoveSkill(secondsElapsed);
            // At 0.5, mArrowMaxTimes grows by half of each frame, so a 0.1 s frame brings the
            // deadline only 0.05 s closer. At 2, it shrinks by the full frame while mRunTimes also
            // advances, bringing it 0.2 s closer. mSkillTimes rises from 0 when slowed and drops
            // below 0 when sped up.
            if (mCurrentSpeed == 0.5) {
                mSkillTimes += mCurrentSpeed * secondsElapsed;
                mArrowMaxTimes += (mCurrentSpeed > 1 ? -1 : 1)
                        * secondsElapsed * mCurrentSpeed;
            } else if (mCurrentSpeed == 2) {
                mSkillTimes -= secondsElapsed;
                mArrowMaxTimes -= secondsElapsed;
            }
            // Checked before mRunTimes advances; reaching the deadline stops the run and pulls the
            // target in over 0.2 seconds.
            if (mRunTimes + secondsElapsed >= mArrowMaxTimes) {
                isRun = false;
                easytarget.moveTargetLast(0.2f, mScaleTargetEndListener);
                return;
            }
            mRunTimes += secondsElapsed;
            updateMoveArcher(secondsElapsed, mCurrentWindValue);
            updateMoveAndVolidate(secondsElapsed);

            // 根据性能，每秒移动的箭头距离
            float tempDistance = 100f / GameConfig.GAME_TIMES;
            // Normal speed adds 100 / GAME_TIMES units per second. During a skill, the sign of
            // mSkillTimes picks the rate: positive while slowed gives half, zero or negative while
            // sped up gives double. With GAME_TIMES = 50 and a 0.1 s frame, that adds 0.2
            // normally, 0.1 slowed and 0.4 sped up.
            if (mCurrentSpeed == 1) {
                // 正常速度下的里程
                currentArcherMi += secondsElapsed * tempDistance;
            } else {
                tempDistance *= mSkillTimes > 0 ? 0.5f : 2;
                currentArcherMi += secondsElapsed * tempDistance;
            }
            // 绘制里程
            setDistance(Math.round(currentArcherMi));
            // 绘制路上的mi
            loadMoveObject(false);
            loadMoveSkyProp();

        }
    }

    @Override
    public void onEvent(String eventName) {
        if (eventName.equals("OnDeceleration")) { // 减速
            if (isRun) {
                // Skills start only during a run with no skill active; isRunKill ignores both
                // buttons until the current skill ends.
                if (!isRunKill) {
                    SoundManager.play("deceleration_click");
                    isRunKill = true;
                    mSkillSprite = btnDeceleration;
                    mSkillType = IGameEnum.EnumSkill.Deceleration;
                    sumSeconds = 0;
                    // Restarting mSkillTimes at 0 makes its sign in onUpdate reflect only this
                    // skill.
                    mSkillTimes = 0;
                    btnDeceleration.setDisable(true, false);
                    mDecelerationBg.getEntity().setVisible(true);
                    // Standard alpha blending, so the 1-to-0 AlphaModifier shows as the overlay
                    // fading out.
                    mDecelerationBg.getEntity().setBlendFunction(
                            GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    mCurrentSpeed = 0.5f;

                    mArcherSpriter.playDeceleration(SKILL_PLAY_TIMES);
                    AlphaModifier mAlphaModifier = new AlphaModifier(SKILL_PLAY_TIMES, 1, 0,
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // When isStopSkill is set, the fade's end leaves speed, flags
                                    // and buttons as they are. Otherwise normal speed returns,
                                    // mSkillTimes resets, and an unused acceleration button comes
                                    // back.
                                    if (!isStopSkill) {
                                        mDecelerationBg.getEntity().setVisible(
                                                false);
                                        mCurrentSpeed = 1;
                                        isRunKill = false;
                                        mSkillTimes = 0;
                                        isCanUseSkill = true;
                                        initSkill();
                                    }
                                }
                            });
                    mDecelerationBg.getEntity().registerEntityModifier(
                            mAlphaModifier);
                    // Marking the skill used and clearing isCanUseSkill before initSkill keeps
                    // both buttons disabled for the skill's duration.
                    isDecelerationUsed = true;
                    isCanUseSkill = false;
                    initSkill();
                }

            }
        } else if (eventName.equals("OnAcceleration")) { // 加速
            if (isRun) {
                if (!isRunKill) {
                    SoundManager.play("acceleration_click");
                    isRunKill = true;
                    mSkillSprite = btnAcceleration;
                    mSkillType = IGameEnum.EnumSkill.Acceleration;
                    sumSeconds = 0;
                    mSkillTimes = 0;
                    btnAcceleration.setDisable(true, false);
                    // At double speed, onUpdate shrinks the deadline by each full frame and
                    // doubles the distance rate.
                    mCurrentSpeed = 2f;

                    mAccelerationBg.getEntity().setVisible(true);
                    mArcherSpriter.playAcceleration(SKILL_PLAY_TIMES);
                    // A one-shot timer ends acceleration after SKILL_PLAY_TIMES seconds by hiding
                    // and stopping the animated overlay and restoring speed 1, unless isStopSkill
                    // is set.
                    getScene().registerUpdateHandler(
                            new TimerHandler(SKILL_PLAY_TIMES, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler pTimerHandler) {
                                    if (!isStopSkill) {
                                        mAccelerationBg.getEntity().setVisible(
                                                false);
                                        mAccelerationBg.getEntity()
                                                .stopAnimation();
                                        mCurrentSpeed = 1;
                                        isRunKill = false;
                                        mSkillTimes = 0;
                                        isCanUseSkill = true;
                                        initSkill();
                                    }
                                }
                            }));
                    isAccelerationUsed = true;
                    isCanUseSkill = false;
                    initSkill();
                }

            }
        } else if (eventName.equals("OnPause")) { // 暂停游戏
            // Records whether the run was active, then stops the run, the archer animation and the
            // sensor listener before the pause overlay opens.
            isPauseRun = isRun;
            isRun = false;
            if (mArcherSpriter != null)
                mArcherSpriter.pause();
            runSensorEventListener(false);
            showChildScene(EasyModePauseScene.class.getSimpleName());
        }
    }
}
