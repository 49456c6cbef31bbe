// Stands in for AndEngine (GLES2) FixedResolutionPolicy; no renderer.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The view has the given size, whatever the space offered.
 */
public class FixedResolutionPolicy implements IResolutionPolicy {
	private final int mWidth;
	private final int mHeight;

	public FixedResolutionPolicy(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
		return new int[] { this.mWidth, this.mHeight };
	}
}
