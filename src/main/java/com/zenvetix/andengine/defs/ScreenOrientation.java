/*
 * Maps each of four orientation names to the AndEngine EngineOptions.ScreenOrientation constant of
 * the same name, which getValue returns.
 */
package com.zenvetix.andengine.defs;

import org.andengine.engine.options.EngineOptions;

/**
 * The screen orientation named by the ScreenOrientation attribute of Engine.xml.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED(EngineOptions.ScreenOrientation.LANDSCAPE_FIXED),
	LANDSCAPE_SENSOR(EngineOptions.ScreenOrientation.LANDSCAPE_SENSOR),
	PORTRAIT_FIXED(EngineOptions.ScreenOrientation.PORTRAIT_FIXED),
	PORTRAIT_SENSOR(EngineOptions.ScreenOrientation.PORTRAIT_SENSOR);

	/**
	 * Set once per constant when the enum is initialised, so getValue never returns null.
	 */
	private final EngineOptions.ScreenOrientation mValue;

	private ScreenOrientation(EngineOptions.ScreenOrientation value) {
		mValue = value;
	}

	public EngineOptions.ScreenOrientation getValue() {
		return mValue;
	}
}
