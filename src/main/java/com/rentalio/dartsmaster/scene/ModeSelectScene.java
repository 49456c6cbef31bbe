/*
 * Builds the mode list at runtime. For each of four modes it reads a ModeInfo by scene name and
 * creates a 446×128 button bar at a fixed y. An unlocked bar carries the mode label, best score
 * and a rank button; a locked bar carries its unlock requirement. Click events are a base name
 * plus an optional "Rank" or "Help" suffix. onEvent records the chosen mode class in
 * GameConfig.mPlayModeScene and moves to the game, HighScoreScene or HelpScene.
 */
package com.rentalio.dartsmaster.scene;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.ModeInfo;
import com.rentalio.dartsmaster.rule.ModeInfoRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import org.andengine.entity.text.Text;

public class ModeSelectScene extends SceneBase {

	/**
	 * Bars in creation order, rebuilt on each onStart.
	 */
	ArrayList<Button> lstBtns;

	@Override
	public void onStart() {
		loadModeState();
	}

	private void loadModeState() {
		lstBtns = new ArrayList<Button>();
		ModeInfoRule mModeInfoRule = new ModeInfoRule(
				WSWAndEngineActivity.getInstance());
		
		// Bars are stacked at y = 116, 251, 384 and 522, roughly 135 px apart.
		ModeInfo infoE = mModeInfoRule.getModeInfo("EasyModeScene");
		createMenuButton(20, 116, infoE, "OnEasyMode");
		
		ModeInfo infoA = mModeInfoRule.getModeInfo("AvoidanceModeScene");
		createMenuButton(20, 251, infoA, "OnAvoidanceMode");
		
		ModeInfo infoM = mModeInfoRule.getModeInfo("MultiRingModeScene");
		createMenuButton(20, 384, infoM, "OnMultiRingMode");
		
		ModeInfo infoH = mModeInfoRule.getModeInfo("BullseyeModeScene");
		createMenuButton(20, 522, infoH, "OnBullseyeMode");
	}

	/**
	 * Texture region is getModeName() plus "bar" or "unbar". For example, an unlocked Easy mode
	 * with isShowHelp true gets "OnEasyModeHelp" on both the bar and the rank button, so help is
	 * shown before either. Locked bars get no button-up event and no click sound.
	 */
	private void createMenuButton(float x, float y, ModeInfo info, String onClickName) {
		String modeName = info.getStartMessage();
		ButtonConfig mModeBtn = new ButtonConfig();
		mModeBtn.setX(x);
		mModeBtn.setY(y);
		mModeBtn.setHeight(128);
		mModeBtn.setWidth(446);
		if (info.isStart()) {//已解锁
			mModeBtn.setTextureRegion(info.getModeName() + "bar");
			if (!info.isShowHelp()) {//无需显示帮助时直接进入游戏
				mModeBtn.setOnButtonUp(onClickName);
			} else {
				mModeBtn.setOnButtonUp(onClickName + "Help");
			}
		} else {
			mModeBtn.setTextureRegion(info.getModeName() + "unbar");
			mModeBtn.setEnableSound(false);
		}
		Button modeBar = mEntityManager.create(Button.class, mModeBtn);
		lstBtns.add(modeBar);
		// Bars go onto the scene's first child layer.
		getScene().getChild(0).attachChild(modeBar.getEntity());
		
		// Text position is relative to the bar. The label text comes from getStartMessage, with
		// room for 180 characters.
		Text mModeName = new Text(106, 20, WSWAndEngineActivity
				.getResourceManager().getFont(this, "modeFont"), modeName,
				180, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		modeBar.getEntity().attachChild(mModeName);
		if (info.isStart()) {//解锁游戏之后显示分数和排行榜，否则显示解锁分数
			ButtonConfig mBtnRank = new ButtonConfig();
			// The 79×79 rank button sits at the bar's right end (x + 368 + 79 = x + 447). It is
			// attached to the "barRank" entity, not to the bar.
			mBtnRank.setX(x + 368);
			mBtnRank.setY(y + 50);
			mBtnRank.setHeight(79);
			mBtnRank.setWidth(79);
			mBtnRank.setTextureRegion("btn_rank");
			if (!info.isShowHelp()) {
				mBtnRank.setOnButtonUp(onClickName + "Rank");
			} else {
				mBtnRank.setOnButtonUp(onClickName + "Help");
			}
			Text mScore = new Text(106, 50, WSWAndEngineActivity
					.getResourceManager().getFont(this, "scoreFont"),
					"Best Score : " + info.getMaxScore(), 180,
					WSWAndEngineActivity.getInstance()
							.getVertexBufferObjectManager());
			modeBar.getEntity().attachChild(mScore);
			mBtnRank.create(mEntityManager).attachTo(
					mEntityManager.getEntity("barRank"));
		} else {
			// Locked bars show the unlock message and required score, each with room for 100
			// characters.
			Text mUnLockTitle = new Text(106, 40, WSWAndEngineActivity
					.getResourceManager().getFont(this, "scoreFont"),
					"UnLock:" + info.getStartMessage(), 100,
					WSWAndEngineActivity.getInstance()
							.getVertexBufferObjectManager());
			modeBar.getEntity().attachChild(mUnLockTitle);
			Text mScore = new Text(106, 60, WSWAndEngineActivity
					.getResourceManager().getFont(this, "scoreFont"),
					"Score : " + info.getStartScore(), 100,
					WSWAndEngineActivity.getInstance()
							.getVertexBufferObjectManager());
			modeBar.getEntity().attachChild(mScore);
		}
	}

	@Override
	public void onEvent(String event) {
		// Mode events store the mode class first. The Rank and Help variants store the same class
		// but go to HighScoreScene or HelpScene instead of the game.
		if(event.equals("OnReturn")){
			transitScene(IndexScene.class);
		}else if(event.equals("OnEasyMode")){
			GameConfig.mPlayModeScene = EasyModeScene.class;
			transitScene(GameConfig.mPlayModeScene);
		}else if(event.equals("OnAvoidanceMode")){
			GameConfig.mPlayModeScene = AvoidanceModeScene.class;
			transitScene(GameConfig.mPlayModeScene);
		}else if(event.equals("OnMultiRingMode")){
			GameConfig.mPlayModeScene = MultiRingModeScene.class;
			transitScene(GameConfig.mPlayModeScene);
		}else if(event.equals("OnBullseyeMode")){
			GameConfig.mPlayModeScene = BullseyeModeScene.class;
			transitScene(GameConfig.mPlayModeScene);
		}else if(event.equals("OnEasyModeRank")){
			GameConfig.mPlayModeScene = EasyModeScene.class;
			transitScene(HighScoreScene.class);
		}else if(event.equals("OnAvoidanceModeRank")){
			GameConfig.mPlayModeScene = AvoidanceModeScene.class;
			transitScene(HighScoreScene.class);
		}else if(event.equals("OnMultiRingModeRank")){
			GameConfig.mPlayModeScene = MultiRingModeScene.class;
			transitScene(HighScoreScene.class);
		}else if(event.equals("OnBullseyeModeRank")){
			GameConfig.mPlayModeScene = BullseyeModeScene.class;
			transitScene(HighScoreScene.class);
		}else if(event.equals("OnEasyModeHelp")){
			GameConfig.mPlayModeScene = EasyModeScene.class;
			transitScene(HelpScene.class);
		}else if(event.equals("OnAvoidanceModeHelp")){
			GameConfig.mPlayModeScene = AvoidanceModeScene.class;
			transitScene(HelpScene.class);
		}else if(event.equals("OnMultiRingModeHelp")){
			GameConfig.mPlayModeScene = MultiRingModeScene.class;
			transitScene(HelpScene.class);
		}else if(event.equals("OnBullseyeModeHelp")){
			GameConfig.mPlayModeScene = BullseyeModeScene.class;
			transitScene(HelpScene.class);
		}
	}

	/**
	 * Back behaves like the return button and reports the press as handled.
	 */
	@Override
	public boolean onPressBack() {
		onEvent("OnReturn");
		return true;
	}
}
