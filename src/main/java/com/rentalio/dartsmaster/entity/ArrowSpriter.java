/*
 * Draws one thrown arrow as an engine entity made of child sprites: an animated arrow and a still
 * hit image for each of three runways, a shadow, optional skill overlays for acceleration,
 * deceleration and protection, and optionally a second arrow used by playTwice. mCurrentEnumRunway
 * picks which runway's sprites stopRunway, pause, resume, goOn, setAnimateTimes and the skill
 * methods act on; only initValues, attachAnimatedSprite and changeToRunway set it.
 * mCurrentArrowTimes is the frame duration in milliseconds passed to animate, so a smaller value
 * runs faster; the skill methods change it and their stop methods put back SPRITE_ANIMATE_TIMES.
 * Timed effects register scene TimerHandlers that unregister themselves and then call the matching
 * stop method.
 */
package com.rentalio.dartsmaster.entity;

import android.graphics.Point;

import com.rentalio.dartsmaster.entity.IGameEnum.EnumRunway;
import com.rentalio.dartsmaster.entity.IGameEnum.EnumSkill;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class ArrowSpriter extends Entity{

	/**
	 * Per-runway animated arrows, all placed at the same offset and size; the constructor and
	 * initValues leave only the center one visible and animating.
	 */
	private AnimatedSprite mArrowLeft;
	private AnimatedSprite mArrowCenter;
	private AnimatedSprite mArrowRight;
	/**
	 * Still images that stopRunway shows in place of the current runway's arrow and that goOn
	 * hides again.
	 */
	private Sprite mArrowHitLeft;
	private Sprite mArrowHitCenter;
	private Sprite mArrowHitRight;
	private Sprite mArrowShadow;
	
	/**
	 * Acceleration overlays, left to right; they stay null when the scene supplies no
	 * "AccelerationPic" region.
	 */
	private AnimatedSprite mArrowAccelerationLeft;
	private AnimatedSprite mArrowAcceleration;
	private AnimatedSprite mArrowAccelerationRight;
	
	/**
	 * Deceleration overlays; they stay null when the scene supplies no "DecelerationPic" region.
	 */
	private AnimatedSprite mArrowDeceleration;
	private AnimatedSprite mArrowDecelerationLeft;
	private AnimatedSprite mArrowDecelerationRight;
	
	/**
	 * Protection overlay, null without a "ProtectionPic" region; it is moved between runways
	 * rather than having a sprite for each runway.
	 */
	private AnimatedSprite mArrowProtection;
	
	/**
	 * Runway whose arrow is live; every switch over it treats values other than left, center and
	 * right as doing nothing, or as center when a sprite must be returned.
	 */
	private IGameEnum.EnumRunway mCurrentEnumRunway;
	
	/**
	 * Passed as the height of the deceleration overlays.
	 */
	static final int ARROW_WIDTH = 196;
	
	/**
	 * Added to the hit sprites' y; at 0 they line up exactly with the arrow sprites.
	 */
	final static int HIT_MOVE_Y = 0;
	
	/**
	 * Normal arrow frame duration in milliseconds; acceleration drops it to 10 and deceleration
	 * doubles it to 40.
	 */
	final static int SPRITE_ANIMATE_TIMES = 20;
	
	/**
	 * Skill overlay frame duration; deceleration overlays run at twice this, 60.
	 */
	final static int SKILL_ANIMATE_TIMES = 30;
	
	/**
	 * Frame duration reused by every later animate call on an arrow sprite, so a running skill's
	 * speed survives pause, goOn and runway changes.
	 */
	private int mCurrentArrowTimes = SPRITE_ANIMATE_TIMES;

	private SceneBase mSceneBase;

	private TiledTextureRegion mCommonTextureRegion;
	
	/**
	 * Protection overlay offset for the center runway; the left and right variants shift it 13 px,
	 * to x = -84 and x = -58.
	 */
	static final Point mProtectionPoint = new Point(-71,-55);
	
	static final Point mProtectionPointLeft = new Point(-71-13,-55);
	
	static final Point mProtectionPointRight = new Point(-71+13,-55);

	/**
	 * Second arrow, created only when the constructor gets hasOther; hidden until playTwice shows
	 * it.
	 */
	private ArrowSpriterBase otherArrowSprite;

	/**
	 * Kept so stopTwice can unregister the pending timer that playTwice set up.
	 */
	private TimerHandler mTwiceTimerHandler;

	public AnimatedSprite getmArrowLeft() {
		return mArrowLeft;
	}

	public AnimatedSprite getmArrowCenter() {
		return mArrowCenter;
	}

	public AnimatedSprite getmArrowRight() {
		return mArrowRight;
	}

	/**
	 * Reads the size of the "Arrow" tiled region, so it can be called only after the constructor
	 * has set mCommonTextureRegion.
	 */
	public Point getArrowSize() {
		
		return new Point((int)mCommonTextureRegion.getWidth(),(int)mCommonTextureRegion.getHeight());
		
	}
	
	/**
	 * Builds every child sprite up front; later methods only show, hide, move or re-animate them.
	 */
	public ArrowSpriter(SceneBase scene, float pX, float pY,boolean hasOther){
		
		super(pX,pY);
		
		mSceneBase = scene;
		
		TextureRegion mArrowshadow = WSWAndEngineActivity.getResourceManager().getTextureRegion(scene,"ArrowShadow");
		
		TiledTextureRegion mArrowCenterTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene,"Arrow");
		
		// Must be set before getArrowSize and attachAnimatedSprite, which both read it.
		mCommonTextureRegion = mArrowCenterTTRegion;
		
		Point mArrowSize = getArrowSize();
		
		// x = -98 is half of ARROW_WIDTH (196), so the entity's x marks the arrow's horizontal
		// center.
		final Point mpointPosition = new Point(-98,-21);
		
		// Arrow sprites are attached first and overlays after them, so the overlays draw on top in
		// attach order.
		attachAnimatedSprite(mpointPosition,mArrowSize);
		
		attachHitSprite(mpointPosition,mArrowSize);
		
		attachSkillAnimatedSprite();
		
		// The 65 px shadow starts at x = -32, roughly half its width, so it is centered under the
		// arrow.
		final Point mArrowShadowPoint = new Point(-32,197);
		
		final Point mArrowShadowSize = new Point(65,17);
		
		mArrowShadow = new Sprite(mArrowShadowPoint.x
								, mArrowShadowPoint.y
								, mArrowShadowSize.x
								, mArrowShadowSize.y
								, mArrowshadow
								, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		attachChild(mArrowShadow);
		
		if(hasOther){
			
			// Placed at local (0,0), so it sits exactly behind this arrow until playTwice spreads
			// them apart.
			otherArrowSprite = new ArrowSpriterBase(scene,0,0);
			
			otherArrowSprite.setVisible(false);
			
			attachChild(otherArrowSprite);
			
		}
		
		// Matched by the scene config's name: that scene never shows the shadow.
		if(mSceneBase.getSceneConfig().getName().equals("BullseyeModeScene")){
			
			mArrowShadow.setVisible(false);
			
		}
		
	}

	/**
	 * Each skill group is built only if its main region exists; the left and right regions of a
	 * group are fetched without their own check.
	 */
	private void attachSkillAnimatedSprite() {
		
		TiledTextureRegion mAccelerationTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"AccelerationPic");
		
		if(mAccelerationTTRegion != null){
			
			TiledTextureRegion mAccelerationTTRegionLeft = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"AccelerationPicLeft");
			
			// Acceleration overlays sit 38 px apart (-104, -66, -28), one per runway.
			mArrowAccelerationLeft = new AnimatedSprite(-104
					,0
					, 130
					, 133
                    , mAccelerationTTRegionLeft,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			
			mArrowAccelerationLeft.setVisible(false);
			
			attachChild(mArrowAccelerationLeft);
			
			mArrowAcceleration = new AnimatedSprite(-66
					,0
					, 130
					, 133
                    , mAccelerationTTRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			
			mArrowAcceleration.setVisible(false);
			
			attachChild(mArrowAcceleration);
			
			TiledTextureRegion mAccelerationTTRegionRight = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"AccelerationPicRight");
			
			mArrowAccelerationRight = new AnimatedSprite(-28
					,0
					, 130
					, 133
                    , mAccelerationTTRegionRight,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			
			mArrowAccelerationRight.setVisible(false);
			
			attachChild(mArrowAccelerationRight);
			
		}
		
		TiledTextureRegion mDecelerationTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"DecelerationPic");
		
		if(mDecelerationTTRegion != null){
			
			// Deceleration overlays sit 65 px apart (-164, -99, -34) and are wider than the
			// acceleration ones.
			mArrowDeceleration = new AnimatedSprite(-99
					,0
					, 200
					, ARROW_WIDTH
                    , mDecelerationTTRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			
			mArrowDeceleration.setVisible(false);
			
			attachChild(mArrowDeceleration);
			
			TiledTextureRegion mDecelerationTTRegionLeft = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"DecelerationPicLeft");
			
			mArrowDecelerationLeft = new AnimatedSprite(-164
					,0
					, 200
					, ARROW_WIDTH
                    , mDecelerationTTRegionLeft,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			
			mArrowDecelerationLeft.setVisible(false);
			
			attachChild(mArrowDecelerationLeft);
			
            TiledTextureRegion mDecelerationTTRegionRight = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"DecelerationPicRight");
			
			mArrowDecelerationRight = new AnimatedSprite(-34
					,0
					, 200
					, ARROW_WIDTH
                    , mDecelerationTTRegionRight,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			
			mArrowDecelerationRight.setVisible(false);
			
			attachChild(mArrowDecelerationRight);
			
		}
		
		TiledTextureRegion mProtectionTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"ProtectionPic");
		
		if(mProtectionTTRegion != null){
			
			mArrowProtection = new AnimatedSprite(mProtectionPoint.x
											,mProtectionPoint.y
											,153
											,156
						                    , mProtectionTTRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			
			mArrowProtection.setVisible(false);
			
			attachChild(mArrowProtection);
			
		}
		
	}

	/**
	 * Resets for a new throw: back to normal frame duration, every overlay hidden, and the center
	 * sprite restarted from tile 0 on the center runway.
	 */
	public void initValues(float pX, float pY) {
		
		// Reset before the animate call below, so a skill left over from the last throw does not
		// keep its speed.
		mCurrentArrowTimes = SPRITE_ANIMATE_TIMES;
		
		setPosition(pX, pY);
		
		mArrowLeft.setVisible(false);
		
		mArrowRight.setVisible(false);
		
		mArrowHitLeft.setVisible(false);
		
		mArrowHitCenter.setVisible(false);
		
		mArrowHitRight.setVisible(false);
		
		// Only the center overlay is null-checked; the left and right ones are created in the same
		// block, so they exist whenever it does.
		if(mArrowAcceleration != null){
			
			mArrowAcceleration.setVisible(false);
			
			mArrowAccelerationLeft.setVisible(false);
			
			mArrowAccelerationRight.setVisible(false);
			
		}
		
		if(mArrowDeceleration != null){
			
			mArrowDeceleration.setVisible(false);
			
			mArrowDecelerationLeft.setVisible(false);
			
			mArrowDecelerationRight.setVisible(false);
			
		}
		
		if(mArrowProtection != null){
			
			mArrowProtection.setVisible(false);
			
		}
		
		mArrowCenter.setVisible(true);
		
		// Restarts the center animation from its first tile instead of wherever the last throw
		// left it.
		mArrowCenter.setCurrentTileIndex(0);
		
		mArrowCenter.animate(mCurrentArrowTimes);
		
		mCurrentEnumRunway = EnumRunway.RunwayCenter;
		
	}

	/**
	 * Creates the three runway arrows at one shared point and size; only the center one starts
	 * visible and animating.
	 */
	void attachAnimatedSprite(final Point mpointPosition,
										 Point mArrowSize) {
		
		TiledTextureRegion mArrowLeftTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"ArrowLeft");
		
		TiledTextureRegion mArrowRightTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"ArrowRight");
		
		mArrowLeft = new AnimatedSprite(mpointPosition.x
				,mpointPosition.y
				, mArrowSize.x
				, mArrowSize.y
                , mArrowLeftTTRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		mArrowCenter = new AnimatedSprite(mpointPosition.x
				,mpointPosition.y
				, mArrowSize.x
				, mArrowSize.y
                , mCommonTextureRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		mArrowRight = new AnimatedSprite(mpointPosition.x
				,mpointPosition.y
				, mArrowSize.x
				, mArrowSize.y
                , mArrowRightTTRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		mArrowLeft.setVisible(false);
		
		mArrowRight.setVisible(false);
		
		// Uses the field's initial value, SPRITE_ANIMATE_TIMES, because no skill can be active yet
		// during construction.
		mArrowCenter.animate(mCurrentArrowTimes);
		
		mCurrentEnumRunway = EnumRunway.RunwayCenter;
		
		attachChild(mArrowLeft);
		
		attachChild(mArrowCenter);
		
		attachChild(mArrowRight);
		
	}

	/**
	 * Creates the three hit images at the arrow position offset by HIT_MOVE_Y, all hidden until
	 * stopRunway shows one.
	 */
	void attachHitSprite(final Point mpointPosition,
										 final Point mArrowSize) {
		
		final float x =  mpointPosition.x;
		
		final float y =  mpointPosition.y + HIT_MOVE_Y;
		
		TextureRegion mArrowHitLeftTextureRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase,"ArrowHitLeft");
		
		TextureRegion mArrowHitCenterTextureRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase,"ArrowHitCenter");
		
		TextureRegion mArrowHitRightTextureRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase,"ArrowHitRight");
		
		mArrowHitLeft = new Sprite(x
				,y
				, mArrowSize.x
				, mArrowSize.y
                , mArrowHitLeftTextureRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		mArrowHitCenter = new Sprite(x
				,y
				, mArrowSize.x
				, mArrowSize.y
                , mArrowHitCenterTextureRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		mArrowHitRight = new Sprite(x
				,y
				, mArrowSize.x
				, mArrowSize.y
                , mArrowHitRightTextureRegion,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		attachChild(mArrowHitLeft);
		
		attachChild(mArrowHitCenter);
		
		attachChild(mArrowHitRight);
		
		mArrowHitLeft.setVisible(false);
		
		mArrowHitCenter.setVisible(false);
		
		mArrowHitRight.setVisible(false);
		
	}
	
	/**
	 * Freezes the current runway's arrow and swaps it for that runway's hit image; goOn undoes it.
	 */
	public void stopRunway(){
		
		switch(mCurrentEnumRunway){
		
			case RunwayLeft:
				
				mArrowLeft.stopAnimation();
				
				mArrowLeft.setVisible(false);
				
				mArrowHitLeft.setVisible(true);
				
				break;
				
			case RunwayCenter:
				
				mArrowCenter.stopAnimation();
				
				mArrowCenter.setVisible(false);
				
				mArrowHitCenter.setVisible(true);
				
				break;
				
			case RunwayRight:
				
				mArrowRight.stopAnimation();
				
				mArrowRight.setVisible(false);
				
				mArrowHitRight.setVisible(true);
				
				break;
				
			default:
				
				break;
				
		}
		
	}
	
	/**
	 * Stops only the current runway's arrow and the second arrow; any skill overlay keeps
	 * animating.
	 */
	public void pause(){
		
		getCurrentAnimatedSprite().stopAnimation();
		
		if(otherArrowSprite != null){
			
			otherArrowSprite.pause();
			
		}
		
	}
	
	/**
	 * Restarts the current arrow at mCurrentArrowTimes, so a running acceleration or deceleration
	 * speed is kept.
	 */
	public void resume(){
		
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowLeft.animate(mCurrentArrowTimes);
			break;
		case RunwayCenter:
			mArrowCenter.animate(mCurrentArrowTimes);
			break;
		case RunwayRight:
			mArrowRight.animate(mCurrentArrowTimes);
			break;
		default:
			break;
		}
		
		if(otherArrowSprite != null){
			
			otherArrowSprite.resume();
			
		}
		
	}
	
	/**
	 * Reverses stopRunway: hides the current runway's hit image and shows and re-animates its
	 * arrow at the current speed.
	 */
	public void goOn(){
		
		switch(mCurrentEnumRunway){
		
			case RunwayLeft:
				
				mArrowHitLeft.setVisible(false);
				
				mArrowLeft.setVisible(true);
				
				mArrowLeft.animate(mCurrentArrowTimes);
				
				break;
				
			case RunwayCenter:
				
				mArrowHitCenter.setVisible(false);
				
				mArrowCenter.setVisible(true);
				
				mArrowCenter.animate(mCurrentArrowTimes);
				
				break;
				
			case RunwayRight:
				
				mArrowHitRight.setVisible(false);
				
				mArrowRight.setVisible(true);
				
				mArrowRight.animate(mCurrentArrowTimes);
				
				break;
				
			default:
				
				break;
				
		}
		
	}
	
	/**
	 * Changes speed by calling animate again on the current runway's arrow only; it also restarts
	 * an arrow that pause or stopRunway had stopped.
	 */
	void setAnimateTimes(long times){
		
		switch(mCurrentEnumRunway){
			
			case RunwayLeft:
				
				mArrowLeft.animate(times);
				
				break;
				
			case RunwayCenter:
				
				mArrowCenter.animate(times);
				
				break;
				
			case RunwayRight:
				
				mArrowRight.animate(times);
				
				break;
				
			default:
				
				break;
				
		}
		
	}
	
	/**
	 * Falls back to the center arrow, so it never returns null once the constructor has finished.
	 */
	public AnimatedSprite getCurrentAnimatedSprite(){
		
		AnimatedSprite mAnimatedSprite;
		
		switch(mCurrentEnumRunway){
		
			case RunwayLeft:
				
				mAnimatedSprite = mArrowLeft;
				
				break;
				
			case RunwayCenter:
				
				mAnimatedSprite = mArrowCenter;
				
				break;
				
			case RunwayRight:
				
				mAnimatedSprite = mArrowRight;
				
				break;
				
			default:
				
				mAnimatedSprite = mArrowCenter;
				
				break;
				
		}
		
		return mAnimatedSprite;
		
	}
	
	/**
	 * Gives the second arrow only while it is visible, from playTwice until cancelTwice or
	 * stopTwice hides it; otherwise, and whenever hasOther was false, null.
	 */
	public ArrowSpriterBase getOtherArrowSprite(){
		
		if(otherArrowSprite != null && otherArrowSprite.isVisible()){
			
			return otherArrowSprite;
			
		}
		else{
			
			return null;
			
		}
		
	}
	
	/**
	 * Plays the sound and pauses, then after a 0.3 s delay drops the current arrow 150 px over 0.7
	 * s; the sprite is captured now, so a later runway change does not redirect the fall.
	 */
	public void playDown(){
		
		SoundManager.play("hitShield");
		
		final AnimatedSprite mAnimatedSprite = getCurrentAnimatedSprite();
		
		pause();//stop animation
		
		final DelayModifier mDelayModifier = new DelayModifier(0.30f);
		
		// Example: an arrow at y = -21 falls to y = 129, then the listener puts it back at -21,
		// still paused.
		MoveYModifier mMoveModifier = new MoveYModifier(0.7f,mAnimatedSprite.getY(),mAnimatedSprite.getY() + 150,new IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				// move the sprite back up after the fall
				mAnimatedSprite.setPosition(mAnimatedSprite.getX()
											,mAnimatedSprite.getY() - 150);
				
			}
			
		});
		
		// Runs the delay first, then the fall.
		final SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mDelayModifier,mMoveModifier);
		
		mAnimatedSprite.registerEntityModifier(mSequenceEntityModifier);
		
	}
	
	/**
	 * Spreads the two arrows symmetrically: this entity moves 49 px left while the second arrow,
	 * its child, goes from local x 0 to 98. Starting at x = 300 this ends at 251 and the other at
	 * 349. It requires hasOther, because otherArrowSprite is used without a check.
	 */
	public void playTwice(float delayTimes,float skillTimes,IEntityModifierListener mTwiceEnd){
		
		otherArrowSprite.setVisible(true);
		
		final MoveXModifier mMoveXEntityModifier = new MoveXModifier(delayTimes, this.getX(), this.getX() - 49);
		
		this.registerEntityModifier(mMoveXEntityModifier);
		
		final MoveXModifier mMoveXModifier = new MoveXModifier(delayTimes,0,98);
		
		otherArrowSprite.registerEntityModifier(mMoveXModifier);
		
		// Fires after the spread (delayTimes) plus the skill duration, then cancelTwice runs the
		// spread backwards.
		mTwiceTimerHandler = new TimerHandler(delayTimes+skillTimes,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				// Unregisters itself so the callback runs only once.
				mSceneBase.getScene().unregisterUpdateHandler(pTimerHandler);
				
				cancelTwice(delayTimes,mTwiceEnd);
				
			}
		});
		
		mSceneBase.getScene().registerUpdateHandler(mTwiceTimerHandler);
		
	}
	
	/**
	 * Reverses playTwice over the same duration from the current x, so it assumes this entity is
	 * still 49 px left. mTwiceEnd hears when this entity's move ends, and the second arrow is
	 * hidden when its own move back to 0 ends.
	 */
	private void cancelTwice(float delayTimes,IEntityModifierListener mTwiceEnd) {
		
		final MoveXModifier mMoveXEntityModifier = new MoveXModifier(delayTimes, this.getX(), this.getX() + 49,mTwiceEnd);
		
		this.registerEntityModifier(mMoveXEntityModifier);
		
		final MoveXModifier mMoveXModifier = new MoveXModifier(delayTimes,98,0,new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				otherArrowSprite.setVisible(false);
				
			}
		});
		
		otherArrowSprite.registerEntityModifier(mMoveXModifier);
		
	}
	
	/**
	 * Snaps back at once instead of animating, and drops playTwice's pending cancelTwice. It
	 * assumes this entity is still offset by -49 from playTwice.
	 */
	public void stopTwice(){
		
		// Removing the timer before it fires stops cancelTwice from shifting the entity back a
		// second time after the snap below.
		mSceneBase.getScene().unregisterUpdateHandler(mTwiceTimerHandler);
		
		this.setPosition(getX() + 49, this.getY());
		
		otherArrowSprite.setVisible(false);
		
	}
	
	/**
	 * False when the scene has no protection overlay, so it is safe to call in any scene.
	 */
	public boolean isProtection(){
		
		return mArrowProtection != null && mArrowProtection.isVisible();
		
	}
	
	/**
	 * Shows the protection overlay at the current runway's offset and hides it after delayTimes;
	 * unlike the other skills, it leaves mCurrentArrowTimes as it is. It requires the overlay to
	 * exist.
	 */
	public void playProtection(float delayTimes){
		
		mArrowProtection.setVisible(true);
		
		switch(mCurrentEnumRunway){
		
			case RunwayLeft:
				
				mArrowProtection.setPosition(mProtectionPointLeft.x
						, mProtectionPointLeft.y);
				break;
				
			case RunwayCenter:
				
				mArrowProtection.setPosition(mProtectionPoint.x
											, mProtectionPoint.y);
				break;
				
			// Covers the right runway and any other value.
			default:
				
				mArrowProtection.setPosition(mProtectionPointRight.x
						, mProtectionPointRight.y);
				break;
				
		}
		
		mArrowProtection.animate(SKILL_ANIMATE_TIMES);
		
		mSceneBase.getScene().registerUpdateHandler(new TimerHandler(delayTimes,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				mSceneBase.getScene().unregisterUpdateHandler(pTimerHandler);
				
				stopProtection();
				
			}
		}));
		
	}
	
	/**
	 * Hides the overlay, then calls animate on the current arrow again at whatever speed is
	 * active, which also restarts an arrow that had been paused.
	 */
	public void stopProtection(){
		
		mArrowProtection.setVisible(false);
		
		mArrowProtection.stopAnimation();
		
		setAnimateTimes(mCurrentArrowTimes);
		
	}
	
	/**
	 * Any skill other than Acceleration maps to a deceleration overlay, and the center runway is
	 * the default; the result is null when the scene lacked that group's region.
	 */
	private AnimatedSprite getCurrentEnumSkillSprite(final EnumSkill enumSkill){
		
		AnimatedSprite sprite;
		
		switch(mCurrentEnumRunway){
		
			case RunwayLeft:
				
				sprite = (enumSkill == EnumSkill.Acceleration ? mArrowAccelerationLeft : mArrowDecelerationLeft);
				
				break;
			
			case RunwayRight:
				
				sprite = (enumSkill == EnumSkill.Acceleration ? mArrowAccelerationRight : mArrowDecelerationRight);
				
				break;
				
			default:
				
				sprite = (enumSkill == EnumSkill.Acceleration ? mArrowAcceleration : mArrowDeceleration);
				
				break;
				
		}
		
		return sprite;
		
	}
	
	public void playAcceleration(float delayTimes){
		
		// The overlay is chosen by the runway at this moment; changeToRunway hands it over to the
		// new runway if the arrow switches.
		final AnimatedSprite mAnimatedSprite = getCurrentEnumSkillSprite(EnumSkill.Acceleration);
		
		mAnimatedSprite.setVisible(true);
		
		mAnimatedSprite.animate(SKILL_ANIMATE_TIMES);
		
		// Faster frames stay in effect until stopAcceleration. resume, goOn and changeToRunway all
		// reuse mCurrentArrowTimes, so pausing or switching runway keeps the speed-up.
		mCurrentArrowTimes = 10;
		
		setAnimateTimes(mCurrentArrowTimes);
		
		// After delayTimes the timer unregisters itself and ends the effect through
		// stopAcceleration.
		mSceneBase.getScene().registerUpdateHandler(new TimerHandler(delayTimes,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				mSceneBase.getScene().unregisterUpdateHandler(pTimerHandler);
				
				stopAcceleration();
				
			}
		}));
		
	}
	
	/**
	 * The overlay is looked up by the current runway. This relies on changeToRunway having moved
	 * the visible overlay to that runway's sprite.
	 */
	public void stopAcceleration(){
		
		final AnimatedSprite mSprite = getCurrentEnumSkillSprite(EnumSkill.Acceleration);
		
		mSprite.setVisible(false);
		
		mSprite.stopAnimation();
		
		mCurrentArrowTimes = SPRITE_ANIMATE_TIMES;
		
		setAnimateTimes(mCurrentArrowTimes);
		
	}
	
	/**
	 * Slows the effect: the overlay runs at 60 ms per frame and the arrow at 40 ms, until
	 * stopDeceleration after delayTimes.
	 */
	public void playDeceleration(float delayTimes){
		
		final AnimatedSprite mAnimatedSprite = getCurrentEnumSkillSprite(EnumSkill.Deceleration);
		
		mAnimatedSprite.setVisible(true);
		
		mAnimatedSprite.animate(SKILL_ANIMATE_TIMES * 2);
		
		mCurrentArrowTimes = SPRITE_ANIMATE_TIMES*2;
		
		setAnimateTimes(mCurrentArrowTimes);
		
		mSceneBase.getScene().registerUpdateHandler(new TimerHandler(delayTimes,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				mSceneBase.getScene().unregisterUpdateHandler(pTimerHandler);
				
				stopDeceleration();
				
			}
		}));
		
	}
	
	/**
	 * Like stopAcceleration, it finds the overlay through the current runway and puts back the
	 * normal 20 ms arrow speed.
	 */
	public void stopDeceleration(){
		
		final AnimatedSprite mSprite = getCurrentEnumSkillSprite(EnumSkill.Deceleration);
		
		mSprite.stopAnimation();
		
		mSprite.setVisible(false);
		
		mCurrentArrowTimes = SPRITE_ANIMATE_TIMES;
		
		setAnimateTimes(mCurrentArrowTimes);
		
	}
	
	/**
	 * Moves the flight to another runway while keeping its animation going: it records the old
	 * arrow's frame and any visible skill overlay with its frame (acceleration checked first),
	 * hides them, then shows the new runway's versions. A call with the current runway does
	 * nothing.
	 */
	public void changeToRunway(EnumRunway mEnumRunway){
		
		if(mEnumRunway != mCurrentEnumRunway){
			
			int mCurrentFrame = -1;
			
			int skillFrame = -1;
			
			EnumSkill mEnumSkill = EnumSkill.None;
			
			switch(mCurrentEnumRunway){
			
				case RunwayLeft:
					
					mCurrentFrame = mArrowLeft.getCurrentTileIndex();
					
					mArrowLeft.stopAnimation();
					
					mArrowLeft.setVisible(false);
					
					if(mArrowAccelerationLeft != null && mArrowAccelerationLeft.isVisible()){
						
						skillFrame = mArrowAccelerationLeft.getCurrentTileIndex();
						
						mEnumSkill = EnumSkill.Acceleration;
						
						mArrowAccelerationLeft.stopAnimation();
						
						mArrowAccelerationLeft.setVisible(false);
						
					}
					else if(mArrowDecelerationLeft != null && mArrowDecelerationLeft.isVisible()){
						
						skillFrame = mArrowDecelerationLeft.getCurrentTileIndex();
						
						mEnumSkill = EnumSkill.Deceleration;
						
						mArrowDecelerationLeft.stopAnimation();
						
						mArrowDecelerationLeft.setVisible(false);
						
					}
					
					break;
					
				case RunwayCenter:
					
					mCurrentFrame = mArrowCenter.getCurrentTileIndex();
					
					mArrowCenter.stopAnimation();
					
					mArrowCenter.setVisible(false);
					
					if(mArrowAcceleration != null && mArrowAcceleration.isVisible()){
						
						skillFrame = mArrowAcceleration.getCurrentTileIndex();
						
						mEnumSkill = EnumSkill.Acceleration;
						
						mArrowAcceleration.stopAnimation();
						
						mArrowAcceleration.setVisible(false);
						
					}
					else if(mArrowDeceleration != null && mArrowDeceleration.isVisible()){
						
						skillFrame = mArrowDeceleration.getCurrentTileIndex();
						
						mEnumSkill = EnumSkill.Deceleration;
						
						mArrowDeceleration.stopAnimation();
						
						mArrowDeceleration.setVisible(false);
						
					}
					
					break;
					
				case RunwayRight:
					
					mCurrentFrame = mArrowRight.getCurrentTileIndex();
					
					mArrowRight.stopAnimation();
					
					mArrowRight.setVisible(false);
					
					if(mArrowAccelerationRight != null && mArrowAccelerationRight.isVisible()){
						
						skillFrame = mArrowAccelerationRight.getCurrentTileIndex();
						
						mEnumSkill = EnumSkill.Acceleration;
						
						mArrowAccelerationRight.stopAnimation();
						
						mArrowAccelerationRight.setVisible(false);
						
					}
					else if(mArrowDecelerationRight != null && mArrowDecelerationRight.isVisible()){
						
						skillFrame = mArrowDecelerationRight.getCurrentTileIndex();
						
						mEnumSkill = EnumSkill.Deceleration;
						
						mArrowDecelerationRight.stopAnimation();
						
						mArrowDecelerationRight.setVisible(false);
						
					}
					
					break;
					
				default:
					
					break;
					
			}
			
			// A visible protection overlay overrides the recorded skill; for protection the
			// overlay is only moved to the new runway's offset.
			if(mArrowProtection != null && mArrowProtection.isVisible()){
				
				mEnumSkill = EnumSkill.Protection;
				
			}
			
			// The new arrow starts one frame after the old one, wrapped by the center's tile
			// count. With 8 tiles, frame 7 becomes 8, which wraps to 0; the starting -1 for an
			// unknown runway becomes 0.
			++mCurrentFrame;
			
			if(mCurrentFrame >= mArrowCenter.getTileCount()){
				
				mCurrentFrame = 0;
				
			}
			
			switch(mEnumRunway){
				
				case RunwayLeft:
					
					switch (mEnumSkill) {
					case Acceleration:
						// Keeps the overlay's frame so the skill effect carries on where it was
						// instead of restarting.
						mArrowAccelerationLeft.setCurrentTileIndex(skillFrame);
						mArrowAccelerationLeft.animate(SKILL_ANIMATE_TIMES);
						mArrowAccelerationLeft.setVisible(true);
						break;
					case Deceleration:
						mArrowDecelerationLeft.setCurrentTileIndex(skillFrame);
						mArrowDecelerationLeft.animate(SKILL_ANIMATE_TIMES*2);
				    	mArrowDecelerationLeft.setVisible(true);
						break;
					case Protection:
						mArrowProtection.setPosition(mProtectionPointLeft.x, mProtectionPointLeft.y);
						break;
					default:
						break;
					}
					
					// Animates at mCurrentArrowTimes, so an active acceleration or deceleration
					// speed carries over to the new runway.
					mArrowLeft.setCurrentTileIndex(mCurrentFrame);
					
					mArrowLeft.animate(mCurrentArrowTimes);
					
					mArrowLeft.setVisible(true);
					
					break;
					
				case RunwayCenter:
					
					switch (mEnumSkill) {
					case Acceleration:
						mArrowAcceleration.setCurrentTileIndex(skillFrame);
						mArrowAcceleration.animate(SKILL_ANIMATE_TIMES);
						mArrowAcceleration.setVisible(true);
						break;
					case Deceleration:
						mArrowDeceleration.setCurrentTileIndex(skillFrame);
						mArrowDeceleration.animate(SKILL_ANIMATE_TIMES*2);
				    	mArrowDeceleration.setVisible(true);
						break;
					case Protection:
						mArrowProtection.setPosition(mProtectionPoint.x, mProtectionPoint.y);
						break;
					default:
						break;
					}
					
					mArrowCenter.setCurrentTileIndex(mCurrentFrame);
					
					mArrowCenter.animate(mCurrentArrowTimes);
					
					mArrowCenter.setVisible(true);
					
					break;
					
				case RunwayRight:
					
					switch (mEnumSkill) {
					case Acceleration:
						mArrowAccelerationRight.setCurrentTileIndex(skillFrame);
						mArrowAccelerationRight.animate(SKILL_ANIMATE_TIMES);
						mArrowAccelerationRight.setVisible(true);
						break;
					case Deceleration:
						mArrowDecelerationRight.setCurrentTileIndex(skillFrame);
						mArrowDecelerationRight.animate(SKILL_ANIMATE_TIMES*2);
				    	mArrowDecelerationRight.setVisible(true);
						break;
					case Protection:
						mArrowProtection.setPosition(mProtectionPointRight.x, mProtectionPointRight.y);
						break;
					default:
						break;
					}
					
					mArrowRight.setCurrentTileIndex(mCurrentFrame);
					
					mArrowRight.animate(mCurrentArrowTimes);
					
					mArrowRight.setVisible(true);
					
					break;
					
				default:
					
					break;
					
			}
			
			// Updated last, so from now on the stop, pause and skill methods act on the new
			// runway's sprites.
			mCurrentEnumRunway = mEnumRunway;
			
		}
		
	}

}
