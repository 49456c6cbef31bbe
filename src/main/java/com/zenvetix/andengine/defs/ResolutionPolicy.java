package com.zenvetix.andengine.defs;

import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * How the camera's width and height are fitted to the screen: FILL stretches to the whole screen,
 * FIXED keeps the size in pixels, RATIO keeps the aspect ratio as large as it fits.
 */
public enum ResolutionPolicy {
	FILL, FIXED, RATIO;

	public static IResolutionPolicy createResolutionPolicy(ResolutionPolicy policy, int width, int height) {
		switch (policy) {
		case FILL:
			// Width and height are ignored for FILL.
			return new FillResolutionPolicy();
		case FIXED:
			return new FixedResolutionPolicy(width, height);
		// RATIO and any value added later fall here. A null policy throws NullPointerException at
		// the switch.
		default:
			return new RatioResolutionPolicy(width, height);
		}
	}
}
