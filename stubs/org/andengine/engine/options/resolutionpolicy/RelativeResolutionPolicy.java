// Stands in for AndEngine (GLES2) RelativeResolutionPolicy; no renderer.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The space offered, scaled by the given factors.
 */
public class RelativeResolutionPolicy implements IResolutionPolicy {
	private final float mWidthScale;
	private final float mHeightScale;

	public RelativeResolutionPolicy(final float pScale) {
		this(pScale, pScale);
	}

	public RelativeResolutionPolicy(final float pWidthScale, final float pHeightScale) {
		this.mWidthScale = pWidthScale;
		this.mHeightScale = pHeightScale;
	}

	@Override
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
		return new int[] { Math.round(pAvailableWidth * this.mWidthScale), Math.round(pAvailableHeight * this.mHeightScale) };
	}
}
