/*
 * Builds a scrollable list of achievement rows and lets the player drag it. onStart shows the ad,
 * finds the mainContent container and fills it from AchievementInfoRule. onSceneTouchEvent then
 * moves that container by finger deltas. When the finger lifts, or leaves the list band, it
 * animates the container back into the Y range -656 to 0. Back or the OnReturn event goes to
 * IndexScene.
 */
package com.rentalio.dartsmaster.scene;

import com.rentalio.dartsmaster.IActivityListener;
import com.rentalio.dartsmaster.entity.AchievementInfo;
import com.rentalio.dartsmaster.rule.AchievementInfoRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ImageConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class AchievementScene extends SceneBase {

    /**
     * Container that every achievement row is attached to; scrolling only changes its Y.
     */
    BaseEntity mainContent;
    /**
     * Finger Y from the previous down or move event, which turns each move into a delta; static,
     * so every instance of this scene shares it.
     */
    private static float mOldY = 0;
    /**
     * Set once a touch outside the list band has triggered a snap-back, so later events out there
     * do nothing until the next press inside the band clears it.
     */
    boolean isOut;

    @Override
    public void onStart() {
        ((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();
        mainContent = mEntityManager.getEntity("mainContent");
        loadModeState();
        isOut = false;
    }

    private void loadModeState() {
        AchievementInfoRule mAchievementInfoRule = new AchievementInfoRule(WSWAndEngineActivity.getInstance());
        // 取得奖章
        ArrayList<AchievementInfo> infos = mAchievementInfoRule.getAchievements();
        // Rows start at (20, 116) and y advances 251 - 116 = 135 per achievement, so the third row
        // sits at 116 + 2 * 135 = 386; an empty list adds no rows.
        float x = 20, y = 116;
        for (AchievementInfo info : infos) {
            createMenuButton(x, y, info);
            y += 251 - 116;
        }
    }

    /**
     * Builds one 446 x 128 row image and hangs the name and remark on it as child texts, so they
     * move with the row.
     */
    private void createMenuButton(float pX, float pY, AchievementInfo info) {
        ImageConfig mModeBtn = new ImageConfig();
        mModeBtn.setX(pX);
        mModeBtn.setY(pY);
        mModeBtn.setHeight(128);
        mModeBtn.setWidth(446);

        // 根据解锁状态选择背景图
        if (info.isStart()) {
            mModeBtn.setTextureRegion("bar_unlock");
        } else {
            mModeBtn.setTextureRegion("bar_lock");
        }

        Image modeBar = (Image) mModeBtn.create(mEntityManager);

        // 绘制名字
        Text mModeName = new Text(106, 20, WSWAndEngineActivity.getResourceManager().getFont(this, "modeFont"), info.getName(), 500,
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        // The name sits at (106, 20) relative to the row, holds up to 500 characters and wraps by
        // word at 300 pixels.
        mModeName.setAutoWrap(Text.TextOptions.AutoWrap.WORDS);
        mModeName.setAutoWrapWidth(300);
        modeBar.getEntity().attachChild(mModeName);

        // 绘制说明
        Text mScore = new Text(106, 70,
                WSWAndEngineActivity.getResourceManager().getFont(this, "scoreFont"), info.getRemark(), 180,
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        // The remark sits at (106, 70), holds up to 180 characters and wraps at 250 pixels.
        mScore.setAutoWrap(Text.TextOptions.AutoWrap.WORDS);
        mScore.setAutoWrapWidth(250);
        modeBar.getEntity().attachChild(mScore);

        // AndEngine will not attach an entity that still has a parent, so any parent set by create
        // is dropped before the row joins mainContent.
        modeBar.getEntity().detachSelf();
        mainContent.getEntity().attachChild(modeBar.getEntity());
    }

    /**
     * Always consumes the event. A Y at or below 110, or at or above 663, counts as outside the
     * list band.
     */
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        super.onSceneTouchEvent(pScene, pSceneTouchEvent);
        if ((pSceneTouchEvent.getY() <= 110 || pSceneTouchEvent.getY() >= 663)) {
            if (!isOut) {
                isOut = true;
                float tempy = mainContent.getEntity().getY();
                // Only out-of-range positions animate, over 0.2 seconds: Y = -720 glides to -656,
                // Y = 40 glides to 0, and Y = -300 stays put.
                if (tempy < -656) {
                    tempy = -656;
                    MoveYModifier mMoveYModifier = new MoveYModifier(
                            0.2f, mainContent.getEntity().getY(), tempy);
                    mainContent.getEntity().registerEntityModifier(mMoveYModifier);
                } else if (tempy > 0) {
                    tempy = 0;
                    MoveYModifier mMoveYModifier = new MoveYModifier(
                            0.2f, mainContent.getEntity().getY(), tempy);
                    mainContent.getEntity().registerEntityModifier(mMoveYModifier);
                }
            }
            return true;
        }
        if (pSceneTouchEvent.isActionDown()) {
            isOut = false;
            mOldY = pSceneTouchEvent.getY();
        } else if (pSceneTouchEvent.isActionMove()) {
            // With the container at -200 and the finger going from 400 to 370, the container moves
            // to -230; nothing clamps here, so the list can overshoot until release.
            float tempY = mainContent.getEntity().getY()
                    + (pSceneTouchEvent.getY() - mOldY);
            mainContent.getEntity().setPosition(0f, tempY);
            mOldY = pSceneTouchEvent.getY();
        } else {
            // A release or cancel inside the band gets the same snap-back as the out-of-band case.
            float tempy = mainContent.getEntity().getY();
            if (tempy < -656) {
                tempy = -656;
                MoveYModifier mMoveYModifier = new MoveYModifier(
                        0.2f, mainContent.getEntity().getY(), tempy);
                mainContent.getEntity().registerEntityModifier(mMoveYModifier);
            } else if (tempy > 0) {
                tempy = 0;
                MoveYModifier mMoveYModifier = new MoveYModifier(
                        0.2f, mainContent.getEntity().getY(), tempy);
                mainContent.getEntity().registerEntityModifier(mMoveYModifier);
            }
        }
        return true;
    }

    @Override
    public void onEvent(String eventName) {
        super.onEvent(eventName);
        if (eventName.equals("OnReturn")) {
            transitScene(IndexScene.class);
        }
    }

    @Override
    public boolean onPressBack() {
        // Back takes the same OnReturn path and is reported as handled.
        onEvent("OnReturn");
        return true;
    }


}
