/*
 * Computes the x positions of three lanes at two heights of a triangle with its apex at
 * GameConfigPoint.Point_Top and its base from (0,800) to (480,800). The constructor takes the
 * angle toward the base's left corner, then gets the x range at the archer's bottom y and at the
 * target shadow y, and stores both as static ranges centred on 240. getBeginPoint and getEndPoint
 * split those ranges into equal lanes and return the centre of one lane.
 */
package com.rentalio.dartsmaster.rule;

import android.graphics.Point;

import com.rentalio.dartsmaster.config.GameConfigPoint;
import com.rentalio.dartsmaster.entity.PointFloat;

public class SkyShadowAngleTransformationRule extends BaseAngleTransformationRule {
	public static Point Point_ShadowXRange;
	public static Point Point_TargetXRange;
	
	public static SkyShadowAngleTransformationRule Instance = new SkyShadowAngleTransformationRule();

	final float mArcherBottomCenterY = 742.5f;
	
	final float RunwayCount = 3.0f;	
	
	final Point Point_Top ;
	final Point Point_Left;
	final Point Point_Right;
	
	final float mAngleBottomCenterY;
	
	public SkyShadowAngleTransformationRule(){
		
		Point_Top = GameConfigPoint.Point_Top;
		Point_Left = new Point(0, 800);
		Point_Right = new Point(480, 800);
		
		mAngleBottomCenterY = GameConfigPoint.TARGET_SHADOW_POINT.y;
		
		float mAngle = getAngle(800 - Point_Top.y, 240 - Point_Left.x);
		
		int mXLen = (int)getWidth(mAngle, mArcherBottomCenterY - Point_Top.y);
		Point_ShadowXRange = new Point(240 - mXLen, mXLen + 240);		
		
		mXLen =(int) getWidth(mAngle, mAngleBottomCenterY - Point_Top.y);
		Point_TargetXRange = new Point(240 - mXLen, mXLen + 240);		
		
	}
	
    // 根据跑道，获得起点的位置
    public PointFloat getBeginPoint(int runway) {                    	    
        float x = (Point_TargetXRange.y - Point_TargetXRange.x) / RunwayCount;
        float y = mAngleBottomCenterY;
        
        // Runway is 1-based. With a range of 120..360 each lane is 80 wide, so runway 2 gives 120
        // + 40 + 80 = 240, the middle lane's centre.
        x = Point_TargetXRange.x + x / 2 + x * (runway - 1);       
        
        return new PointFloat(x, y);
    }

    // 根据跑道，获得终点的位置
    public PointFloat getEndPoint(int runway) {              
    	
        float x = (Point_ShadowXRange.y - Point_ShadowXRange.x) / RunwayCount;
        float y = mArcherBottomCenterY;
        
        x = Point_ShadowXRange.x + x / 2 + x * (runway - 1);
        
        return new PointFloat(x, y);
    }
}
