// Stands in for AndEngine (GLES2) IResolutionPolicy; no renderer.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Sizes the game view inside the space its parent offers; returns {width, height}.
 */
public interface IResolutionPolicy {
	/**
	 * AndEngine's policies instead set the view's measured size in onMeasure from measure specs.
	 */
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight);
}
