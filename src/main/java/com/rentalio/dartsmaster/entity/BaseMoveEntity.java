/*
 * Moves and grows an entity under constant acceleration. initAcceleration solves d = a·t²/2 for
 * the X, Y and scale accelerations that bring it from a start point and scale to endPoint and
 * scale 1 in the given time. initMoveValues jumps ahead along that motion by a share of
 * GameConfig.GAME_TIMES set by height, adds the velocities reached to v0X, v0Y and v0S, and solves
 * again from the point reached. endPoint must be set and initAcceleration run before
 * initMoveValues.
 */
package com.rentalio.dartsmaster.entity;

import android.graphics.Point;

import com.rentalio.dartsmaster.config.GameConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;

public class BaseMoveEntity extends Entity{
	
	protected SceneBase mSceneBase;
	
	protected PointFloat beginPoint;
	protected float beginScale;
	protected PointFloat endPoint;
	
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
	
	protected boolean isVolidate;
	
	public boolean isVolidate() {
		return isVolidate;
	}
	public IGameEnum.EnumProp getEnumProp() {
		return enumProp;
	}
	
	public BaseMoveEntity(float pX, float pY) {
		super(pX, pY);
		
		setScaleCenter(0,0);
		
		mCurrentLayer = -1;
		isRunUpdateScale = false;
		isVolidate = false;
		v0X = 0f;
		v0Y = 0f;
		v0S = 0f;
	}
	
	
	protected void initAcceleration(PointFloat mBeginPoint,float mBeginScale,float game_Archer_SpeedTime){
		
		beginPoint = mBeginPoint;
		beginScale = mBeginScale;
		
		float mXLength = beginPoint.x - endPoint.x;
		float mYLength = endPoint.y - beginPoint.y;
		float mScaleLength = 1 - beginScale;
		
		float times =  game_Archer_SpeedTime;
		
		// Example: begin.x 100, end.x 20, time 2 gives aX = 2·80/4 = 40, and x = 100 − 40·2²/2 =
		// 20 lands on end.x.
		mAccelerationX = (float) (2*mXLength/Math.pow(times,2));
		mAccelerationY = (float) (2*mYLength/Math.pow(times,2));
		mAccelerationScale = (float) (2*mScaleLength/Math.pow(times,2));

	}
	
	protected void initMoveValues(float game_Archer_SpeedTime,float game_Scene_Height,IGameEnum.EnumProp enumProp,Point beginPoint, Point endPoint, float height) {
		
		// height is a float, so the share is not truncated: height 75 gives a quarter of
		// GAME_TIMES, and height 100 gives 0, which leaves everything in place.
		runTimes = (100 - height)/100*GameConfig.GAME_TIMES;
		double scale = beginScale + Math.pow(runTimes, 2)*mAccelerationScale/2;
		v0X += runTimes * mAccelerationX;
		v0Y += runTimes * mAccelerationY;
		v0S += runTimes * mAccelerationScale;
		
		double x = this.beginPoint.x - Math.pow(runTimes, 2)*mAccelerationX/2;
		double y = this.beginPoint.y + Math.pow(runTimes, 2)*mAccelerationY/2;
		
		initAcceleration(new PointFloat((float)x,(float)y),(float)scale,game_Archer_SpeedTime);

		// Cleared because the new begin point already includes the time just skipped.
		runTimes = 0;
	}
	
}
