// Stands in for AndEngine (GLES2) WakeLockOptions; no renderer.
package org.andengine.engine.options;

/**
 * SCREEN_BRIGHT keeps the screen on (window flag) while the game activity is shown.
 */
public enum WakeLockOptions {
	/**
	 * AndEngine also offers SCREEN_ON and SCREEN_DIM; this stub has only SCREEN_BRIGHT.
	 */
	SCREEN_BRIGHT
}
