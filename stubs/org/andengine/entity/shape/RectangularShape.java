// Stands in for AndEngine (GLES2) RectangularShape; no renderer.
package org.andengine.entity.shape;

/**
 * A shape of width x height from its position; scale and rotation centres start at its middle.
 * A scene point is inside when, mapped into local coordinates, it lies within the rectangle.
 */
public abstract class RectangularShape extends Shape implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
		this.setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}
}
