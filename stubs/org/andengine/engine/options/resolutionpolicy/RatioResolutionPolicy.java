// Stands in for AndEngine (GLES2) RatioResolutionPolicy; no renderer.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The largest view of the given aspect ratio that fits the space offered (letterboxed).
 */
public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
		if (pAvailableHeight == 0 || (float) pAvailableWidth / pAvailableHeight < this.mRatio) {
			return new int[] { pAvailableWidth, Math.round(pAvailableWidth / this.mRatio) };
		}
		return new int[] { Math.round(pAvailableHeight * this.mRatio), pAvailableHeight };
	}
}
