// Stands in for AndEngine (GLES2) FillResolutionPolicy; no renderer.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The view takes all the space offered.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
	@Override
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
		return new int[] { pAvailableWidth, pAvailableHeight };
	}
}
