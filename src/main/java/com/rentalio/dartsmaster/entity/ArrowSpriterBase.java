/*
 * Draws a flying arrow as a group of child sprites: three animated arrows for the left, center and
 * right runway, three still hit sprites, and a shadow. Each switch on mCurrentEnumRunway acts only
 * on that runway's arrow or hit sprite. The constructor must set mCommonTextureRegion before
 * getArrowSize reads it and must build the arrows before the hit sprites. stopRunway swaps the
 * running arrow for its hit sprite. goOn swaps back and flies the whole entity to the target
 * center while shrinking it, and changeToRunway moves the animation to another runway's sprite.
 */
package com.rentalio.dartsmaster.entity;

import android.graphics.Point;

import com.rentalio.dartsmaster.config.GameConfigPoint;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ArrowSpriterBase extends Entity{

	/**
	 * The hit sprites sit this many units above the arrows; with the constructor's offset of (-98,
	 * -21) they end up at y = -46.
	 */
	public static final int HitToMoveY = 25;
	
	protected SceneBase mSceneBase;
	
	/**
	 * Chooses which arrow and hit pair every switch below touches; attachAnimatedSprite and
	 * initValues set it to center, and only changeToRunway changes it afterwards.
	 */
	protected IGameEnum.EnumRunway mCurrentEnumRunway;
	
	protected AnimatedSprite mArrowLeft;
	protected AnimatedSprite mArrowCenter;
	protected AnimatedSprite mArrowRight;
	
	protected Sprite mArrowHitLeft;
	protected Sprite mArrowHitCenter;
	protected Sprite mArrowHitRight;
	
	
	protected Sprite mArrowShadow;
	
	/**
	 * The center arrow's tiled region; its size is used for all six arrow and hit sprites, and its
	 * tile count bounds the frame index in changeToRunway.
	 */
	protected TiledTextureRegion mCommonTextureRegion;
	
	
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
	 * The float width and height are cast to int, so any fractional part of the size is dropped.
	 */
	public Point getArrowSize(){
		return new Point((int)mCommonTextureRegion.getWidth(),(int)mCommonTextureRegion.getHeight());
	}
	
	/**
	 * The shadow is attached after the arrows, so it is drawn over them unless the children are
	 * re-sorted.
	 */
	public ArrowSpriterBase(SceneBase mSceneBase,float pX, float pY) {
		super(pX, pY);
		this.mSceneBase = mSceneBase;
		
		
		TextureRegion mArrowshadow = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase,"ArrowShadow");
		TiledTextureRegion mArrowCenterTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"Arrow");
		
		mCommonTextureRegion = mArrowCenterTTRegion;
		
		Point point = getArrowSize();
		
		// Offset of every arrow and hit sprite from the entity's own position.
		Point mpointPosition = new Point(-98, -21);
		attachAnimatedSprite(mpointPosition,point);
		
		attachHitSprite(mpointPosition,point);
		
		Point mArrowShadowPoint = new Point(-32, 197);
		Point mArrowShadowSize = new Point(65,17);
		
		mArrowShadow = new Sprite(mArrowShadowPoint.x, mArrowShadowPoint.y, mArrowShadowSize.x, mArrowShadowSize.y,mArrowshadow, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		attachChild(mArrowShadow);
		
	}
	/**
	 * Prepares the arrow for another flight: moves it, hides every sprite except the center arrow,
	 * and restarts that one at frame 0 with 40 ms per frame. The shadow, the scale and any
	 * registered modifiers are not touched here.
	 */
	public void initValues(float pX, float pY){
		
		setPosition(pX, pY);
		mArrowLeft.setVisible(false);
		mArrowRight.setVisible(false);
		
		mArrowHitLeft.setVisible(false);
		mArrowHitCenter.setVisible(false);
		mArrowHitRight.setVisible(false);
		
		mArrowCenter.setVisible(true);
		
		mArrowCenter.setCurrentTileIndex(0);
		mArrowCenter.animate(mSpriterAnimateTimes);
		mCurrentEnumRunway = IGameEnum.EnumRunway.RunwayCenter;
	}
	/**
	 * Left and right start hidden while the center animates, and mCurrentEnumRunway is set to
	 * match, so the first switch in any later call targets the visible sprite.
	 */
	protected void attachAnimatedSprite(Point mpointPosition,Point point) {
		TiledTextureRegion mArrowLeftTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"ArrowLeft");
		TiledTextureRegion mArrowRightTTRegion = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase,"ArrowRight");
		
		mArrowLeft = new AnimatedSprite(mpointPosition.x, mpointPosition.y, point.x, point.y, mArrowLeftTTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mArrowCenter = new AnimatedSprite(mpointPosition.x, mpointPosition.y, point.x, point.y, mCommonTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mArrowRight = new AnimatedSprite(mpointPosition.x, mpointPosition.y, point.x, point.y, mArrowRightTTRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		mArrowLeft.setVisible(false);
		mArrowRight.setVisible(false);
		
		mArrowCenter.animate(mSpriterAnimateTimes);
		
		mCurrentEnumRunway = IGameEnum.EnumRunway.RunwayCenter;
		
		attachChild(mArrowLeft);
		attachChild(mArrowCenter);
		attachChild(mArrowRight);
	}
	/**
	 * The hit sprites are built at the same size as the arrows, attached, and then hidden until
	 * stopRunway shows one of them.
	 */
	protected void attachHitSprite(Point mpointPosition,Point point) {
		
		
		float x = mpointPosition.x;
		float y = mpointPosition.y - HitToMoveY;
		
		
		TextureRegion mArrowHitLeftTextureRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase,"ArrowHitLeft");
		TextureRegion mArrowHitCenterTextureRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase,"ArrowHitCenter");
		TextureRegion mArrowHitRightTextureRegion = WSWAndEngineActivity.getResourceManager().getTextureRegion(mSceneBase,"ArrowHitRight");
		
		mArrowHitLeft =new Sprite(x,y,point.x,point.y,mArrowHitLeftTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mArrowHitCenter =new Sprite(x,y,point.x,point.y,mArrowHitCenterTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mArrowHitRight =new Sprite(x,y,point.x,point.y,mArrowHitRightTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		attachChild(mArrowHitLeft);
		attachChild(mArrowHitCenter);
		attachChild(mArrowHitRight);
		
		mArrowHitLeft.setVisible(false);
		mArrowHitCenter.setVisible(false);
		mArrowHitRight.setVisible(false);
	}
	
	
	

	/**
	 * Freezes the current runway's arrow and shows its hit sprite in its place; the sprites of the
	 * other two runways are left as they are.
	 */
	public void stopRunway(){
		switch (mCurrentEnumRunway) {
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
	 * Stops only the current arrow's animation and leaves it visible, so it stays on screen at its
	 * current frame.
	 */
	public void pause() {
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowLeft.stopAnimation();
			break;
		case RunwayCenter:
			mArrowCenter.stopAnimation();
			break;
		case RunwayRight:
			mArrowRight.stopAnimation();
			break;
		default:
			break;
		}
	}
	/**
	 * Restarts the current arrow with the standard 40 ms frame duration; visibility is not
	 * changed.
	 */
	public void resume() {

		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowLeft.animate(mSpriterAnimateTimes);
			break;
		case RunwayCenter:
			mArrowCenter.animate(mSpriterAnimateTimes);
			break;
		case RunwayRight:
			mArrowRight.animate(mSpriterAnimateTimes);
			break;
		default:
			break;
		}
	}
	/**
	 * Frame duration in milliseconds that initValues, resume, goOn and changeToRunway pass to
	 * animate.
	 */
	public static final int mSpriterAnimateTimes = 40;
	public static final int mSkillAnimateTimes = 30;
	/**
	 * First undoes stopRunway for the current runway. Then, over one second, it moves the entity
	 * from its current position to GameConfigPoint.TARGET_CENTER_POINT and scales it from 1 to 0.
	 * The listener is attached only to the scale modifier, and it fires when that modifier ends,
	 * at the same moment the move ends.
	 */
	public void goOn(IEntityModifier.IEntityModifierListener mWinnerEntityPlayEnd) {
		
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mArrowLeft.setVisible(true);
			mArrowHitLeft.setVisible(false);
			
			mArrowLeft.animate(mSpriterAnimateTimes);
			break;
		case RunwayCenter:
			mArrowCenter.setVisible(true);
			mArrowHitCenter.setVisible(false);
			
			mArrowCenter.animate(mSpriterAnimateTimes);
			break;
		case RunwayRight:
			mArrowRight.setVisible(true);
			mArrowHitRight.setVisible(false);
			
			mArrowRight.animate(mSpriterAnimateTimes);
			break;
		default:
			break;
		}
		

		MoveModifier mMoveModifier = new MoveModifier(1f,this.getX(),GameConfigPoint.TARGET_CENTER_POINT.x,this.getY(),GameConfigPoint.TARGET_CENTER_POINT.y);
		ScaleModifier mScaleModifier = new ScaleModifier(1f,1f,0f,mWinnerEntityPlayEnd);
		
		
		registerEntityModifier(mMoveModifier);
		registerEntityModifier(mScaleModifier);
	}

	
	
	
	
	/**
	 * Lets subclasses restart the current runway's animation with a frame duration of their
	 * choice.
	 */
	protected void setAnimateTimes(long times){
		switch (mCurrentEnumRunway) {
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
	public void changeToRunway(IGameEnum.EnumRunway mEnumRunway) {
		// Asking for the runway already in use returns at once, so the running animation is not
		// restarted.
		if(mEnumRunway == mCurrentEnumRunway) return;
		
		// This stays -1 only if the current runway matches none of the three cases, and the
		// increment below then turns it into frame 0.
		int mCurrentFrame = -1;
		switch (mCurrentEnumRunway) {
		case RunwayLeft:
			mCurrentFrame = mArrowLeft.getCurrentTileIndex();
			mArrowLeft.stopAnimation();
			mArrowLeft.setVisible(false);
			break;
		case RunwayCenter:
			mCurrentFrame = mArrowCenter.getCurrentTileIndex();
			mArrowCenter.stopAnimation();
			mArrowCenter.setVisible(false);
			break;
		case RunwayRight:
			mCurrentFrame = mArrowRight.getCurrentTileIndex();
			mArrowRight.stopAnimation();
			mArrowRight.setVisible(false);
			break;
		default:
			break;
		}
		mCurrentFrame += 1;
		// The wrap uses the center arrow's tile count for whichever runway comes next. For
		// example, with 4 tiles, frame 3 becomes 4 and wraps to 0, while frame 1 simply becomes 2.
		if(mCurrentFrame >= mArrowCenter.getTileCount()){
			mCurrentFrame = 0;
		}
		
		// At 1f the new sprite gets (long)(40 * 1f) = 40 ms per frame, the same as the other
		// methods.
		float skillTimes = 1f;
		switch (mEnumRunway) {
		case RunwayLeft:
			
			mArrowLeft.setCurrentTileIndex(mCurrentFrame);
			mArrowLeft.animate((long)(mSpriterAnimateTimes * skillTimes));
			mArrowLeft.setVisible(true);
			break;
		case RunwayCenter:

			mArrowCenter.setCurrentTileIndex(mCurrentFrame);
			mArrowCenter.animate((long)(mSpriterAnimateTimes * skillTimes));
			mArrowCenter.setVisible(true);
			break;
		case RunwayRight:

			mArrowRight.setCurrentTileIndex(mCurrentFrame);
			mArrowRight.animate((long)(mSpriterAnimateTimes * skillTimes));
			mArrowRight.setVisible(true);
			break;
		default:
			break;
		}
		// Updated only at the end because the first switch above had to read the old runway.
		mCurrentEnumRunway = mEnumRunway;
	}
	
	
}
