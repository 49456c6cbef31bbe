/*
 * Runs one multi-ring round frame by frame. While the round runs, it advances run time, moves the
 * archer and targets, and turns elapsed time into a shown distance until the arrow time budget
 * runs out. The target then makes its final move. Two once-per-round skills bend that clock:
 * deceleration halves speed for SKILL_PLAY_TIMES under a fading overlay, and twice freezes the
 * game, resumes it after SKILL_DELAY_TIMES, freezes it again when play ends and leaves mTwiceEnd
 * to resume it. Both skills check and set the shared isRunKill flag, and initSkill rebuilds button
 * states from isCanUseSkill and the used flags. onStart must run first because it fetches the
 * entities and resets those flags.
 */
package com.rentalio.dartsmaster.scene;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.IGameEnum;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.time.TimeManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class MultiRingModeScene extends BaseModeScene {
	
	// ===========================================================
	// Constants
	// ===========================================================

	static final float SKILL_DELAY_TIMES = 0.2f;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	/**多环模式 减速技能背景*/
	Image mDecelerationBg;
	/**
	 * Skill buttons fetched in onStart; their disabled state is changed by initSkill, by the time
	 * check in onUpdate and directly when a skill starts.
	 */
	Button btnDeceleration,btnTwice;
	
	/**减速技能是否已使用*/
	boolean isDecelerationUsed;
	/**加速技能是否已使用*/
	boolean isTwiceUsed;

	// ===========================================================
	// Super Methods
	// ===========================================================
	
	@Override
	public void onStart() {
		// Entities are looked up by name in the entity manager, so these keys must match the names
		// the scene's entities were loaded with.
		mDecelerationBg = (Image)mEntityManager.getEntity("DecelerationBg");
		btnDeceleration = (Button)mEntityManager.getEntity("btnDeceleration");
		btnTwice = (Button)mEntityManager.getEntity("btnTwice");
		
		// Reset on every start so each new round offers both skills once more.
		isDecelerationUsed = false;
		isTwiceUsed = false;
		
		initSceneValues("MultiRingModeScene",BullseyeModeScene.class.getSimpleName());
	}
	
	@Override
	public void initSkill() {
		// When skills are allowed, each button is disabled only if its own skill was already used
		// this round; otherwise both are disabled.
		if(isCanUseSkill){
			btnTwice.setDisable(isTwiceUsed, false);
			btnDeceleration.setDisable(isDecelerationUsed, false);
		}else{
			btnDeceleration.setDisable(true, false);
			btnTwice.setDisable(true, false);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// Nothing advances while paused, while frozen by the twice skill, or after the countdown
		// has ended.
		if(!isRun)
			return;
		
		playRemoveSkill(secondsElapsed);
		
		// At half speed, mSkillTimes grows by half the elapsed time and the arrow budget is
		// extended by the same amount, so 0.1 s elapsed adds 0.05 s to both; at double speed both
		// shrink by the full elapsed time.
		if(mCurrentSpeed == 0.5f){
			mSkillTimes += secondsElapsed*mCurrentSpeed;
			mArrowMaxTimes += secondsElapsed*mCurrentSpeed*(mCurrentSpeed>1.0f?-1:1);
		}else if(mCurrentSpeed == 2.0f){
			mSkillTimes -= secondsElapsed;
			mArrowMaxTimes -= secondsElapsed;
		}
		// Twice is disabled once fewer than SKILL_PLAY_TIMES seconds would remain, so the skill
		// cannot outlast the round.
		if(!isTwiceUsed){
			if(mRunTimes + secondsElapsed + SKILL_PLAY_TIMES >= mArrowMaxTimes){
				btnTwice.setDisable(true, false);
			}
		}

		// Time is up: stopping isRun halts further updates, and mScaleTargetEndListener takes over
		// after the target's last move.
		if(mRunTimes + secondsElapsed >= mArrowMaxTimes){// 倒计时
			isRun = false;
			easytarget.moveTargetLast(0.2f, mScaleTargetEndListener);
		}else{
			mRunTimes += secondsElapsed;
			updateMoveArcher(secondsElapsed,mCurrentWindValue);
			updateMoveAndVolidate(secondsElapsed);
			
			// At normal speed the distance is (mRunTimes - mSkillTimes) * 100 / GAME_TIMES, so
			// slowed time is not counted; with GAME_TIMES of 50, 10 s run with mSkillTimes of 1
			// gives 18. Otherwise it grows by elapsed time times fsecond scaled by 0.5 when
			// mSkillTimes is positive and by 2.0 when it is not.
			float fsecond = 100.0f / GameConfig.GAME_TIMES;
			if(mCurrentSpeed == 1){
				currentArcherMi = mRunTimes * fsecond - mSkillTimes * fsecond;
			}else{
				fsecond *= mSkillTimes>0 ? 0.5f:2.0f;
				currentArcherMi += secondsElapsed * fsecond;
			}
			setDistance(Math.round(currentArcherMi));
			loadMoveObject(false);
			loadMoveSkyProp();
		}
	}

	@Override
	public void onEvent(String event) {
		if(event.equals("OnDeceleration")){
			if (!isRun) 
				return;
			// isRunKill keeps a second skill from starting while one is playing.
			if(!isRunKill){
				SoundManager.play("deceleration_click");
				isRunKill = true;
				mSkillSprite = btnDeceleration;
				mSkillType = IGameEnum.EnumSkill.Deceleration;
				sumSeconds = 0;
				btnDeceleration.setDisable(true, false);
				mDecelerationBg.getEntity().setVisible(true);
				// Alpha blending lets the overlay's alpha fade actually show.
				mDecelerationBg.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				mCurrentSpeed = 0.5f;
				mArcherSpriter.playDeceleration(SKILL_PLAY_TIMES);
				// The overlay fades from 1 to 0 over SKILL_PLAY_TIMES; when it ends, speed returns
				// to normal, isRunKill clears and any unused skill is enabled again.
				AlphaModifier mAlphaModifier = new AlphaModifier(SKILL_PLAY_TIMES, 1f, 0f,new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						mDecelerationBg.getEntity().setVisible(false);
						mCurrentSpeed = 1.0f;
						isRunKill = false;
						isCanUseSkill = true;
						initSkill();
					}});
				mDecelerationBg.getEntity().registerEntityModifier(mAlphaModifier);
				isDecelerationUsed = true;
				// With isCanUseSkill false, initSkill disables both buttons while the game is
				// slowed.
				isCanUseSkill = false;
				initSkill();
			}
		}else if(event.equals("OnTwice")){
			if (!isRun) 
				return;
			if(!isRunKill){
				// The game is frozen for SKILL_DELAY_TIMES before the twice skill starts, then
				// frozen again at SKILL_DELAY_TIMES+SKILL_PLAY_TIMES, and mTwiceEnd resumes it.
				isRun = false;
				TimeManager.pause();
				mArcherSpriter.pause();
				// mTwiceEnd is handed to the archer's twice animation, and its finish is the shown
				// place where the game resumes after the second freeze.
				mArcherSpriter.playTwice(SKILL_DELAY_TIMES,SKILL_PLAY_TIMES, mTwiceEnd);
				getScene().registerUpdateHandler(new TimerHandler(SKILL_DELAY_TIMES,new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						TimeManager.resume();
						isRun = true;
						mArcherSpriter.resume();
						SoundManager.play("twice_click");
						mSkillSprite = btnTwice;
						mSkillType = IGameEnum.EnumSkill.Twice;
						sumSeconds = 0;
						// The unused deceleration button is re-enabled here, but isRunKill still
						// blocks it until mTwiceEnd clears that flag.
						isCanUseSkill = true;
						initSkill();
					}
				}));
				getScene().registerUpdateHandler(new TimerHandler(SKILL_DELAY_TIMES+SKILL_PLAY_TIMES,new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						isRun = false;
						TimeManager.pause();
						mArcherSpriter.pause();
					}
				}));
				if(!isRunKill){
					isRunKill = true;
					// Setting these at once, before either timer fires, blocks a second tap during
					// the delay.
					isTwiceUsed = true;
					isCanUseSkill = true;
					initSkill();
				}
			}
		}else if(event.equals("OnPause")){
			// The running state is saved in isPauseRun before isRun is cleared.
			isPauseRun = isRun;
			runSensorEventListener(false);
			isRun = false;
			if(mArcherSpriter != null)
				mArcherSpriter.pause();
			showChildScene(MultiRingModePauseScene.class.getSimpleName());
		}
	}
	
	/**加速技能结束时恢复游戏*/
	IEntityModifier.IEntityModifierListener mTwiceEnd = new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Undoes the pause made by the second timer in OnTwice.
			TimeManager.resume();
			isRun = true;
			mArcherSpriter.resume();
			isRunKill = false;
			isCanUseSkill = true;
			initSkill();
	}};
}
