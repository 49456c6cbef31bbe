/*
 * Right-triangle helpers working in degrees: getAngle returns the angle opposite the first leg,
 * and getWidth returns the adjacent leg from that angle and the opposite leg.
 */
package com.rentalio.dartsmaster.rule;

public class BaseAngleTransformationRule {
    /**
     * Example: legs 3 and 4 give length 5 and asin(0.6), about 36.87 degrees.
     */
    protected float getAngle(float mHeight, float mWidth) {
        double mLength = Math.sqrt(Math.pow(mHeight, 2) + Math.pow(mWidth, 2));
        return (float) (Math.asin(mHeight / mLength) * 180 / Math.PI);
    }

    protected float getWidth(double mAngle, double mHeight) {
        return (float) (mHeight / Math.tan(mAngle * Math.PI / 180));
    }
}
