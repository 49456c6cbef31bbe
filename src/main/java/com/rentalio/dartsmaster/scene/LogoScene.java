/*
 * Runs the title screen. onStart fetches named entities from the entity manager, adds two hidden
 * frame animations to layerArrow, and schedules playGame after 1.5 s. playGame runs a fixed
 * timeline: the arrow scales and flies in, then come a white flash, the icon, and the title text.
 * At 1.9 s the menus slide in and the start button is enabled. From 1.2 s an interval timer
 * replays the light sweep every 1.5 s until onStop destroys it. loadMenu must run before playGame,
 * because the 1.9 s callback uses the menu fields it sets.
 */
package com.rentalio.dartsmaster.scene;

import android.opengl.GLES20;

import com.rentalio.dartsmaster.IActivityListener;
import com.rentalio.dartsmaster.R;
import com.rentalio.dartsmaster.common.WSWSystem;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.rule.AppConfigRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class LogoScene extends SceneBase
		implements IntervalTimer.IntervalTimerListener {

	/**
	 * Static flag that onStart reads and clears, so each time it is set true the "gamestart"
	 * interstitial is requested only once.
	 */
	public static boolean isFirstLogin = false;
	Entity menuEntity;
	Entity menuLeftEntity;
	Button btn_start;
	Image bg;
	Image ico;
	Image txt;

	Image bigArrow;
	Entity layerArrow;
	AnimatedSprite mAnimatedSpriteArrow;
	AnimatedSprite mAnimatedSpriteArrowLightSweep;

	IntervalTimer timerMain;

	/**
	 * Listener attached to the second arrow move. When the flight ends, it hides the static
	 * bigArrow and plays the arrowMore frames once at 100 ms per frame. When that animation
	 * finishes, it hides the frames and shows bigArrow again.
	 */
	IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			float x = 187.5f;
			float y = -35;
			// The sprite is a child of layerArrow, so the fixed target point is turned into the
			// layer's local space by subtracting the layer's current position.
			mAnimatedSpriteArrow.setPosition(x - layerArrow.getX(), y - layerArrow.getY());
			bigArrow.getEntity().setVisible(false);
			mAnimatedSpriteArrow.setVisible(true);
			mAnimatedSpriteArrow.animate(100, false,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						}


						@Override
						public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
						{}

						@Override
						public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							mAnimatedSpriteArrow.setVisible(false);
							bigArrow.getEntity().setVisible(true);
						}
					});
		}
	};

	public LogoScene() {
		super(false);
	}

	@Override
	public void onStart() {
		((IActivityListener) WSWAndEngineActivity.getInstance()).showAD();
		loadMenu();

		// layerArrow is the raw engine entity, so sprites attached to it follow its scale and move
		// modifiers.
		layerArrow = getEntityManager().getEntity("layerArrow").getEntity();
		bigArrow = (Image) mEntityManager.getEntity("bigArrow");

		mAnimatedSpriteArrow = new AnimatedSprite(0, 0, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(this,
						"arrowMore"),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		// Both animated sprites start hidden and only appear while their animation plays.
		mAnimatedSpriteArrow.setVisible(false);
		layerArrow.attachChild(mAnimatedSpriteArrow);

		mAnimatedSpriteArrowLightSweep = new AnimatedSprite(0, 0,
				WSWAndEngineActivity
						.getResourceManager()
						.getTiledTextureRegion(this, "arrowlightsweep"),
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		mAnimatedSpriteArrowLightSweep.setVisible(false);
		layerArrow.attachChild(mAnimatedSpriteArrowLightSweep);

		bg = (Image) mEntityManager.getEntity("bg");
		ico = (Image) mEntityManager.getEntity("ico");
		txt = (Image) mEntityManager.getEntity("txt");

		// One-shot delay of 1.5 s before the intro timeline starts.
		getScene().registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				playGame();
			}
		}));
		// Clearing the flag before requesting the ad means a later onStart does not show it again.
		if(isFirstLogin){
			isFirstLogin = false;
			((IActivityListener) WSWAndEngineActivity.getInstance())
				.showInstitialAds("gamestart");
		}
	}

	/**
	 * Called by timerMain every 1.5 s once playGame's 1.2 s callback has created it.
	 */
	@Override
	public void onTick(IntervalTimer timer) {
		playArrowLightSweep();
	}

	/**
	 * Shows the sweep, plays it once at 100 ms per frame, and hides it 0.7 s later. The hide
	 * handler unregisters itself so it does not linger on the scene.
	 */
	private void playArrowLightSweep() {
		mAnimatedSpriteArrowLightSweep.setVisible(true);
		mAnimatedSpriteArrowLightSweep.animate(100, false);
		getScene().registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				getScene().unregisterUpdateHandler(pTimerHandler);
				mAnimatedSpriteArrowLightSweep.setVisible(false);
			}
		}));
	}

	/**
	 * Intro timeline, measured from the call: arrow fly-in runs 0 to 0.5 s, icon at 0.6 s, white
	 * flash at 0.7 s, title text and the sweep timer at 1.2 s, menus and start button at 1.9 s,
	 * arrow animation stopped at 2.6 s.
	 */
	void playGame() {
		bigArrow.getEntity().setVisible(true);

		// Scaling about (0, 0) makes the layer grow out from its origin corner instead of its
		// centre.
		layerArrow.setScaleCenter(0, 0);
		// The two scale steps (0.1 s then 0.4 s) last 0.5 s in total, the same as the two move
		// steps, so size and position finish together when the listener fires.
		ScaleModifier mScaleModifier1 = new ScaleModifier(0.1f, 0.08f, 0.45f);
		ScaleModifier mScaleModifier2 = new ScaleModifier(0.4f, 0.45f, 1f);
		
		MoveModifier mMoveModifier1 = new MoveModifier(0.1f, 4, 110, 245 + 208,
				245);
		MoveModifier mMoveModifier2 = new MoveModifier(0.4f, 110, 110 + 81,
				245, -1, mIEntityModifierListener);
		
		// Starts at scale 0 so the arrow is invisible until the first modifier frame applies.
		layerArrow.setScale(0, 0);
		layerArrow.registerEntityModifier(new SequenceEntityModifier(
				mScaleModifier1, mScaleModifier2));
		layerArrow.registerEntityModifier(new SequenceEntityModifier(
				mMoveModifier1, mMoveModifier2));

		SoundManager.play("logoMp3");

		// The alpha blend function is set so the whitebg alpha fade actually shows. It fades up
		// from 0.15 to 1 in 0.3 s, then down to 0 in 0.3 s, ending at 1.3 s.
		getScene().registerUpdateHandler(
				new TimerHandler(0.7f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Image mMenuImage = (Image) mEntityManager
								.getEntity("whitebg");
						mMenuImage.getEntity().setBlendFunction(
								GLES20.GL_SRC_ALPHA,
								GLES20.GL_ONE_MINUS_SRC_ALPHA);
						mMenuImage.getEntity().setVisible(true);
						AlphaModifier mAlphaModifier1 = new AlphaModifier(0.3f,
								0.15f, 1.0f);
						AlphaModifier mAlphaModifier2 = new AlphaModifier(0.3f,
								1.0f, 0.0f);
						mMenuImage.getEntity().registerEntityModifier(
								new SequenceEntityModifier(mAlphaModifier1,
										mAlphaModifier2));
					}
				}));
		getScene().registerUpdateHandler(
				new TimerHandler(0.6f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						ico.getEntity().setVisible(true);
					}
				}));
		// Plays the first sweep right away as well as creating the 1.5 s repeating timer whose
		// ticks call onTick.
		getScene().registerUpdateHandler(
				new TimerHandler(1.2f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						timerMain = TimeManager.createIntervalTimer(1.5f,
								LogoScene.this);
						playArrowLightSweep();
					}
				}));
		// Pop-in with overshoot: scale 0.2 to 1.2, then to 0.75, then settles at 1.0, with 0.1 s
		// per step.
		getScene().registerUpdateHandler(
				new TimerHandler(1.2f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						txt.getEntity().setVisible(true);
						txt.getEntity().setPosition(39, 213);
						ScaleModifier mTxtScaleModifier1 = new ScaleModifier(
								0.1f, 0.2f, 1.2f);
						ScaleModifier mTxtScaleModifier2 = new ScaleModifier(
								0.1f, 1.2f, 0.75f);
						ScaleModifier mTxtScaleModifier3 = new ScaleModifier(
								0.1f, 0.75f, 1.0f);
						txt.getEntity().registerEntityModifier(
								new SequenceEntityModifier(
										mTxtScaleModifier1, mTxtScaleModifier2,
										mTxtScaleModifier3));
					}
				}));
		// Reveals the menu and enables the start button that loadMenu kept disabled. The button
		// scales 0.2 to 1.1 to 1 over 0.3 s.
		getScene().registerUpdateHandler(
				new TimerHandler(1.9f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						menuEntity.setVisible(true);
						menuLeftEntity.setVisible(true);
						btn_start.getEntity().setVisible(true);
						btn_start.setDisable(false);
						ScaleModifier mScaleModifier1 = new ScaleModifier(0.2f, 0.2f,
								1.1f);
						ScaleModifier mScaleModifier2 = new ScaleModifier(0.1f, 1.1f,
								1f);
						btn_start.getEntity().registerEntityModifier(
								new SequenceEntityModifier(mScaleModifier1,
										mScaleModifier2));
						// mStartXMenuItem is 100, which matches the ±100 start positions set in
						// loadMenu. After a 0.1 s delay each side panel slides to x = 0 over 0.2
						// s.
						float mStartXMenuItem = 10 * 10;
						MoveXModifier leftMoveXModifier = new MoveXModifier(0.2f,
								-mStartXMenuItem, 0);
						menuLeftEntity
								.registerEntityModifier(new SequenceEntityModifier(
										new DelayModifier(0.1f),
										leftMoveXModifier));
						MoveXModifier rightMoveXModifier = new MoveXModifier(0.2f,
								mStartXMenuItem, 0);
						menuEntity.registerEntityModifier(new SequenceEntityModifier(
								new DelayModifier(0.1f), rightMoveXModifier));
					}
				}));
		getScene().registerUpdateHandler(
				new TimerHandler(2.6000001f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mAnimatedSpriteArrow.stopAnimation();
					}
				}));
		getScene().registerUpdateHandler(
				new TimerHandler(3.0f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
					}
				}));

	}

	/**
	 * Prepares the menu hidden and off to the sides. Each toggle button is shown pushed when its
	 * setting is off, e.g. with isPlaySound false, btn_sound shows as pushed.
	 */
	private void loadMenu() {
		menuEntity = getEntityManager().getEntity("menuEntity").getEntity();
		menuEntity.setPosition(100, 0);
		menuEntity.setVisible(false);

		PushButton btn_sound = (PushButton) mEntityManager
				.getEntity("btn_sound");
		btn_sound.setPushed(!GameConfig.isPlaySound);

		PushButton btn_shake = (PushButton) mEntityManager
				.getEntity("btn_shake");
		btn_shake.setPushed(!GameConfig.isVibrate);

		Text txt_version = (Text) mEntityManager.getEntity("txt_version");
		txt_version.getEntity().setColor(0, 0, 0);
		txt_version.setText(WSWAndEngineActivity.getInstance().getString(
				R.string.version));

		menuLeftEntity = getEntityManager().getEntity("menuLeftEntity")
				.getEntity();
		menuLeftEntity.setPosition(-100, 0);
		menuLeftEntity.setVisible(false);

		btn_start = (Button) mEntityManager.getEntity("btn_start");
		btn_start.getEntity().setVisible(false);
		// Keeps the start button disabled until the 1.9 s callback in playGame enables it.
		btn_start.setDisable(true, false);
	}

	@Override
	public void onUpdate(float secondElapsed) {
	}

	/**
	 * Menu events either move to another scene, call the activity through IActivityListener, or
	 * toggle a setting.
	 */
	@Override
	public void onEvent(String event) {
		if(event.equals("OnStart")){
			transitScene(ModeSelectScene.class);
		}else if(event.equals("OnRank")){
			transitScene(HighScoreScene.class);
		}else if(event.equals("OnAchievement")){
			transitScene(AchievementScene.class);
		}else if (event.equals("OnShare")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		}else if (event.equals("OnMore")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}else if (event.equals("OnMessage")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).writeComment();
		}else if (event.equals("OnSound")) {
			// Each toggle flips the static GameConfig value, saves it under the same key through
			// AppConfigRule, and applies it to the audio or vibration manager at once.
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState(
					"isPlaySound", GameConfig.isPlaySound);
			AudioManager.enable(GameConfig.isPlaySound);
		}else if (event.equals("OnShake")) {
			GameConfig.isVibrate = !GameConfig.isVibrate;
			new AppConfigRule(WSWAndEngineActivity.getInstance()).changeState(
					"isVibrate", GameConfig.isVibrate);
			VibratorManager.enable(GameConfig.isVibrate);
		}else if (event.equals("OnAbout")) {

			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					WSWSystem.AboutUS();				
				}
			});
			
		}
	}

	@Override
	public boolean onPressBack() {
		((IActivityListener) WSWAndEngineActivity.getInstance())
				.showInstitialAds("gameexit");
		WSWSystem.showQuitDialog();
		return false;
	}

	/**
	 * timerMain is null if the scene stops before the 1.2 s callback has run, hence the check.
	 */
	@Override
	public void onStop() {
		if (timerMain != null)
			TimeManager.destroyTimer(timerMain);
	}

}
