/*
 * Moves and grows a sprite under constant acceleration, from a start point and scale to endPoint
 * and mMaxScale. initAcceleration solves d = a·t²/2 for each of X, Y and scale. initMoveValues
 * jumps ahead by a height-based share of GameConfig.GAME_TIMES, adds the velocities reached to
 * v0X, v0Y and v0S, and solves again from there. endPoint must be set and initAcceleration run
 * before initMoveValues, which reads beginPoint and the accelerations.
 */
package com.rentalio.dartsmaster.entity;

import android.graphics.Point;

import com.rentalio.dartsmaster.config.GameConfig;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class BaseMoveSprite extends Sprite{
	
	protected SceneBase mSceneBase;
	
	protected PointFloat beginPoint;
	protected float beginScale;
	protected PointFloat endPoint;
	
	/**
	 * Target scale at the end of the move; subclasses may change it from 1 before calling
	 * initAcceleration.
	 */
	protected float mMaxScale = 1;
	
	protected float runTimes;
	
	protected float mAccelerationX;
	protected float mAccelerationY;
	protected float mAccelerationScale;
	
	protected int mCurrentLayer;
	protected boolean isRunUpdateScale;
	protected boolean isMoveOut;
	
	protected float v0X;
	protected float v0Y;
	protected float v0S;
	
	protected IGameEnum.EnumProp enumProp;
	
	public boolean isVolidate() {
		// Returns true whatever the sprite's state.
		return true;
	}
	public IGameEnum.EnumProp getEnumProp() {
		return enumProp;
	}
	
	public BaseMoveSprite(float pWidth,float pHeight,TextureRegion pTextureRegion) {
		super(0f,0f,pWidth,pHeight,pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		setScaleCenter(0,0);
		
		mCurrentLayer = -1;
		isRunUpdateScale = false;
		v0X = 0f;
		v0Y = 0f;
		v0S = 0f;
	}
	
	
	protected void initAcceleration(PointFloat mBeginPoint,float mBeginScale,float game_Archer_SpeedTime){
		
		beginPoint = mBeginPoint;
		beginScale = mBeginScale;
		
		float mXLength = beginPoint.x - endPoint.x;
		float mYLength = endPoint.y - beginPoint.y;
		float mScaleLength = mMaxScale - beginScale;
		
		float times =  game_Archer_SpeedTime;
		
		mAccelerationX = (float) (2*mXLength/Math.pow(times,2));
		mAccelerationY = (float) (2*mYLength/Math.pow(times,2));
		// Example: beginScale 0.5, mMaxScale 1.5, time 2 gives aS = 2·1/4 = 0.5, and 0.5 +
		// 0.5·2²/2 = 1.5 at the end.
		mAccelerationScale = (float) (2*mScaleLength/Math.pow(times,2));

	}
	
	protected void initMoveValues(float game_Archer_SpeedTime,IGameEnum.EnumProp enumProp,Point beginPoint, Point endPoint, float height) {
		
		// Example: height 50 gives runTimes = GAME_TIMES/2. v0X grows by aX·runTimes, and x moves
		// to begin.x − aX·runTimes²/2. The velocities are added to rather than replaced, so they
		// add up over repeated calls.
		runTimes = (100 - height)/100*GameConfig.GAME_TIMES;
		double scale = beginScale + Math.pow(runTimes, 2)*mAccelerationScale/2;
		v0X += runTimes * mAccelerationX;
		v0Y += runTimes * mAccelerationY;
		v0S += runTimes * mAccelerationScale;
		
		float x = (float) (this.beginPoint.x - Math.pow(runTimes, 2)*mAccelerationX/2);
		float y = (float) (this.beginPoint.y + Math.pow(runTimes, 2)*mAccelerationY/2);
		
		initAcceleration(new PointFloat(x,y),(float)scale,game_Archer_SpeedTime);

		// Cleared because the new begin point and scale already include the time just skipped.
		runTimes = 0;
	}
	
}
