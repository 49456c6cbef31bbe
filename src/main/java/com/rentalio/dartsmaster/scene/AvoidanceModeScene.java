/*
 * Runs the avoidance game mode, which gives the player two single-use skills, protection and
 * deceleration, on top of the flight logic in BaseModeScene. onStart looks up the buttons and
 * overlay, clears the used flags and runs the shared setup. onUpdate advances the run each frame
 * and ends it once mRunTimes reaches mArrowMaxTimes. onEvent starts a skill and locks both buttons
 * through initSkill; when the skill ends, initSkill re-enables whichever button is still unused.
 * OnPause opens AvoidanceModePauseScene.
 */
package com.rentalio.dartsmaster.scene;

import android.opengl.GLES20;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.IGameEnum;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class AvoidanceModeScene extends BaseModeScene implements ISceneListener {

    Button btnProtection;
    /**
     * Set when protection fires and cleared only in onStart, so protection can be used once per
     * scene start.
     */
    boolean isProtectionUsed;
    Button btnDeceleration;
    /**
     * Same once-per-start rule for deceleration.
     */
    boolean isDecelerationUsed;
    /**
     * Overlay shown during deceleration and faded out by an AlphaModifier.
     */
    Image mDecelerationBg;

    @Override
    public void onStart() {
        mDecelerationBg = (Image) mEntityManager.getEntity("DecelerationBg");
        btnDeceleration = (Button) mEntityManager.getEntity("btnDeceleration");
        btnProtection = (Button) mEntityManager.getEntity("btnProtection");

        isDecelerationUsed = false;
        isProtectionUsed = false;
        initSceneValues(getSceneConfig().getName(), MultiRingModeScene.class.getSimpleName());
    }

    @Override
    public void initSkill() {
        // While no skill runs, each button is disabled only if its skill was used. While a skill
        // runs (isCanUseSkill false), both are disabled. After deceleration ends, for example,
        // only protection comes back.
        if (isCanUseSkill) {
            btnProtection.setDisable(isProtectionUsed, false);
            btnDeceleration.setDisable(isDecelerationUsed, false);
        } else {
            btnDeceleration.setDisable(true, false);
            btnProtection.setDisable(true, false);
        }
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (isRun) {
            playRemoveSkill(secondsElapsed);
            // At speed 0.5, mSkillTimes and the deadline mArrowMaxTimes both grow by half the
            // frame, so a 0.1 s frame closes the gap by only 0.05 s. Inside this branch the
            // (mCurrentSpeed > 1 ? -1 : 1) factor is always 1. At speed 2, both shrink by the full
            // frame.
            if (mCurrentSpeed == 0.5) {
                mSkillTimes += mCurrentSpeed * secondsElapsed;
                mArrowMaxTimes += (mCurrentSpeed > 1 ? -1 : 1)
                        * secondsElapsed * mCurrentSpeed;
            } else if (mCurrentSpeed == 2) {
                mSkillTimes -= secondsElapsed;
                mArrowMaxTimes -= secondsElapsed;
            }
            // This is checked before mRunTimes advances, so the frame that would reach the
            // deadline stops the run and pulls the target in over 0.2 seconds instead of moving
            // anything.
            if (mRunTimes + secondsElapsed >= mArrowMaxTimes) {
                isRun = false;
                easytarget.moveTargetLast(0.2f, mScaleTargetEndListener);
                return;
            }
            mRunTimes += secondsElapsed;
            updateMoveArcher(secondsElapsed, mCurrentWindValue);
            updateMoveAndVolidate(secondsElapsed);
            // Base rate is 100 / GAME_TIMES distance units per second. At speed 1 the distance is
            // recomputed from mRunTimes minus mSkillTimes. Otherwise it accumulates, at half rate
            // while mSkillTimes is positive and at double rate when it is not.
            float tempDistance = 100f / GameConfig.GAME_TIMES;
            if (mCurrentSpeed == 1) {
                currentArcherMi = (mRunTimes * tempDistance)
                        - (mSkillTimes * tempDistance);
            } else {
                tempDistance *= mSkillTimes > 0 ? 0.5f : 2;
                currentArcherMi += secondsElapsed * tempDistance;
            }
            // 绘制里程
            setDistance(Math.round(currentArcherMi));
            loadMoveObject(false);
            loadMoveSkyProp();
        }
    }

    @Override
    public void onEvent(String eventName) {
        if (eventName.equals("OnDeceleration")) { // 减速
            // Skills fire only during a run with no skill active; isRunKill blocks presses of
            // either button until the current skill ends.
            if (isRun) {
                if (!isRunKill) {
                    SoundManager.play("deceleration_click");
                    isRunKill = true;
                    mSkillSprite = btnDeceleration;
                    mSkillType = IGameEnum.EnumSkill.Deceleration;
                    sumSeconds = 0;
                    btnDeceleration.setDisable(true, false);
                    mDecelerationBg.getEntity().setVisible(true);
                    // Standard alpha blending, so the modifier's alpha going from 1 to 0 shows as
                    // the overlay fading out.
                    mDecelerationBg.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA,
                            GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    mCurrentSpeed = 0.5f;

                    mArcherSpriter.playDeceleration(SKILL_PLAY_TIMES);
                    // The overlay fades from fully opaque to invisible over 4 seconds, matching
                    // the SKILL_PLAY_TIMES passed to playDeceleration.
                    AlphaModifier mAlphaModifier = new AlphaModifier(SKILL_PLAY_TIMES,
                            1, 0,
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
                                    // When the fade ends, normal speed returns and initSkill
                                    // restores the protection button if it is still unused.
                                    mDecelerationBg.getEntity().setVisible(false);
                                    mCurrentSpeed = 1;
                                    isRunKill = false;
                                    isCanUseSkill = true;
                                    initSkill();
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
        } else if (eventName.equals("OnProtection")) { // 保护
            if (isRun) {
                if (!isRunKill) {
                    SoundManager.play("protection_click");
                    isRunKill = true;
                    mSkillSprite = btnProtection;
                    mSkillType = IGameEnum.EnumSkill.Protection;
                    sumSeconds = 0;
                    btnProtection.setDisable(true, false);
                    mArcherSpriter.playProtection(SKILL_PLAY_TIMES);
                    // Protection leaves the speed unchanged; a one-shot timer of SKILL_PLAY_TIMES
                    // seconds ends it by clearing isRunKill and re-running initSkill.
                    getScene().registerUpdateHandler(
                            new TimerHandler(SKILL_PLAY_TIMES, new ITimerCallback() {
                                @Override
                                public void onTimePassed(TimerHandler pTimerHandler) {
                                    isRunKill = false;
                                    isCanUseSkill = true;
                                    initSkill();
                                }
                            }));
                    isProtectionUsed = true;
                    isCanUseSkill = false;
                    initSkill();
                }
            }
        } else if (eventName.equals("OnPause")) { // 暂停游戏
            // Records whether the run was active, then stops the sensor listener, the run and the
            // archer animation before the pause overlay opens.
            isPauseRun = isRun;
            runSensorEventListener(false);
            isRun = false;
            if (mArcherSpriter != null)
                mArcherSpriter.pause();
            showChildScene(AvoidanceModePauseScene.class.getSimpleName());
        }
    }
}
