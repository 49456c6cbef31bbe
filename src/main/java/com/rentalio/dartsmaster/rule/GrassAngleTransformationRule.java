/*
 * Maps positions given in meters across a field GameConfig.Game_WIDTH_METER wide onto screen
 * pixels in a perspective that narrows toward Point_Top around x 240. The shared Instance
 * computes, once, the slope angle from Point_Top down to the y-800 edge and from it the field's
 * pixel span at the archer row (y 744) and at the target shadow row; the point getters interpolate
 * linearly inside those spans. Point_TargetCenterXRange is overwritten by each getTargetCenterX
 * call, so it holds the span from the latest call.
 */
package com.rentalio.dartsmaster.rule;

import android.graphics.Point;

import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.config.GameConfigPoint;
import com.rentalio.dartsmaster.entity.PointFloat;

public class GrassAngleTransformationRule extends BaseAngleTransformationRule {
    public static final Point Point_Top = GameConfigPoint.Point_Top;
    /**
     * Point_Left.x and Point_Right.x are 240 minus and plus 720, so the field is 1440 pixels wide
     * at y 800.
     */
    public static final Point Point_Left = new Point(-480, 800);
    public static final Point Point_Right = new Point(960, 800);
    float mAngleBottomCenterY;
    float mAngle;
    public static final float mArcherBottomCenterY = 744;
    public static Point Point_ArcherXRange;
    public static Point Point_TargetCenterXRange;
    public static Point Point_TargetXRange;
    public static Point Point_Archer = new Point(240, 739 - 200);
    // Created after the static points above, which the constructor reads
    public static GrassAngleTransformationRule Instance = new GrassAngleTransformationRule();

    /**
     * getWidth(mAngle, h) works out to h * 720 / (800 - Point_Top.y), so the half-width grows
     * linearly with distance below Point_Top; at y 800 it is 720, which spans -480 to 960. Ranges
     * are truncated to int.
     */
    public GrassAngleTransformationRule() {
        mAngleBottomCenterY = GameConfigPoint.TARGET_SHADOW_POINT.y;
        mAngle = getAngle(Point_Right.y - Point_Top.y, 240 - Point_Left.x);
        int mXLen = (int) getWidth(mAngle, mArcherBottomCenterY - Point_Top.y);
        Point_ArcherXRange = new Point(240 - mXLen, 240 + mXLen);
        mXLen = (int) getWidth(mAngle, mAngleBottomCenterY - Point_Top.y);
        Point_TargetXRange = new Point(240 - mXLen, 240 + mXLen);
    }

    public PointFloat getGrassBeginPoint(float widthM) {
        // Pixels per meter at the target shadow row; widthM meters from the left edge gives the x.
        float x = ((Point_TargetXRange.y - Point_TargetXRange.x) / GameConfig.Game_WIDTH_METER);
        float y = mAngleBottomCenterY;
        x = Point_TargetXRange.x + (widthM * x);
        return new PointFloat(x, y);
    }

    /**
     * widthM is ignored; always (240, 272).
     */
    public PointFloat getGrassBeginTopPoint(float widthM) {
        float x = 240;
        float y = 272;
        return new PointFloat(x, y);
    }

    public PointFloat getCloudBeginPoint(float widthM) {
        float x = ((Point_TargetXRange.y - Point_TargetXRange.x) / GameConfig.Game_WIDTH_METER);
        // Mirrors the shadow row vertically, measuring the same distance up from the bottom edge.
        float y = 800 - mAngleBottomCenterY;
        x = Point_TargetXRange.x + (widthM * x);
        return new PointFloat(x, y);
    }

    /**
     * Spans the field at targetStart.y and maps widthM into it; e.g. widthM of half of
     * Game_WIDTH_METER always gives about 240.
     */
    public float getTargetCenterX(Point targetStart, float widthM) {
        int mXLen = (int) getWidth(mAngle, targetStart.y - Point_Top.y);
        Point_TargetCenterXRange = new Point(240 - mXLen, 240 + mXLen);
        return (Point_TargetCenterXRange.x + (Point_TargetCenterXRange.y - Point_TargetCenterXRange.x) * widthM / GameConfig.Game_WIDTH_METER);
    }

    public PointFloat getGrassEndPoint(float widthM) {
        float x = ((Point_ArcherXRange.y - Point_ArcherXRange.x) / GameConfig.Game_WIDTH_METER);
        float y = mArcherBottomCenterY;
        x = Point_ArcherXRange.x + x * widthM;
        return new PointFloat(x, y);
    }

    /**
     * widthM is ignored; always (240, 0).
     */
    public PointFloat getGrassEndTopPoint(float widthM) {
        float x = ((Point_ArcherXRange.y - Point_ArcherXRange.x) / GameConfig.Game_WIDTH_METER);
        float y = 0;
        x = 240;
        return new PointFloat(x, y);
    }

    public PointFloat getCloudEndPoint(float widthM) {
        float x = ((Point_ArcherXRange.y - Point_ArcherXRange.x) / GameConfig.Game_WIDTH_METER);
        float y = 56;
        x = Point_ArcherXRange.x + x * widthM;
        return new PointFloat(x, y);
    }

    /**
     * Unlike the other getters, this span at the target center row is kept as a float, not
     * truncated.
     */
    public PointFloat getTargetBeginPoint(float widthM) {
        float y = GameConfigPoint.TARGET_CENTER_POINT.y;
        float mXLen = getWidth(mAngle, y - Point_Top.y);
        float x = 2 * (mXLen) / GameConfig.Game_WIDTH_METER;
        x = 240 - mXLen + x * widthM;
        return new PointFloat(x, y);
    }

    /**
     * Shifts oldX by moveOffset times the half-width at row y, so the same offset moves farther
     * near the bottom; a zero offset returns oldX unchanged.
     */
    public float getTargetOffSetX(float oldX, float y, float moveOffset) {
        if (moveOffset != 0) {
            float mXLen = getWidth(mAngle, y - Point_Top.y);
            oldX = oldX + mXLen * moveOffset;
        }
        return oldX;
    }

    /**
     * Uses the full -480 to 960 span from the y-800 edge, though y is fixed at 527.
     */
    public PointFloat getTargetEndPoint(float widthM) {
        float x = ((Point_Right.x - Point_Left.x) / GameConfig.Game_WIDTH_METER);
        float y = 200 + 327;
        x = Point_Left.x + x * widthM;
        return new PointFloat(x, y);
    }

    /**
     * Speed is the archer-to-shadow vertical distance per GAME_TIMES, so a segment of exactly that
     * length returns GAME_TIMES.
     */
    public float getGrassTimes(Point beginPoint, Point endPoint) {
        float mPXSpeed = (mArcherBottomCenterY - mAngleBottomCenterY) / GameConfig.GAME_TIMES;
        double mLength = Math.sqrt(Math.pow(beginPoint.x - endPoint.x, 2)
                + Math.pow(beginPoint.y - endPoint.y, 2));
        return (float) (mLength / mPXSpeed);
    }
}
