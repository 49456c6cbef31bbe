/*
 * Runs the bullseye mode, which has no skills: initSkill is empty, and the only event handled is
 * OnPause, which opens BullseyeModePauseScene. onUpdate runs the same per-frame flight and
 * distance math as the skill modes, without playRemoveSkill. It ends the run when mRunTimes
 * reaches mArrowMaxTimes.
 */
package com.rentalio.dartsmaster.scene;

import com.rentalio.dartsmaster.config.GameConfig;

public class BullseyeModeScene extends BaseModeScene {

    // 准备画面需要加载的资源
    @Override
    public void onStart() {

        // Passes a fixed scene name, and null where the skill modes pass another mode's class
        // name.
        initSceneValues("BullseyeModeScene", null);
    }

    @Override
    public void initSkill() {

    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (isRun) {
            // Nothing in this class changes mCurrentSpeed, so these branches and the non-1
            // distance path apply only if it is changed elsewhere.
            if (mCurrentSpeed == 0.5) {
                mSkillTimes += mCurrentSpeed * secondsElapsed;
                mArrowMaxTimes += (mCurrentSpeed > 1 ? -1 : 1)
                        * secondsElapsed * mCurrentSpeed;
            } else if (mCurrentSpeed == 2) {
                mSkillTimes -= secondsElapsed;
                mArrowMaxTimes -= secondsElapsed;
            }
            // This is checked before mRunTimes advances, so the last frame ends the run instead of
            // moving the archer.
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
            if (mCurrentSpeed == 1) {
                // 正常速度下的里程
                currentArcherMi = (mRunTimes * tempDistance)
                        - (mSkillTimes * tempDistance);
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
        if (eventName.equals("OnPause")) { // 暂停游戏
            isPauseRun = isRun;
            isRun = false;
            if (mArcherSpriter != null)
                mArcherSpriter.pause();
            showChildScene(BullseyeModePauseScene.class.getSimpleName());
        }
    }
}
