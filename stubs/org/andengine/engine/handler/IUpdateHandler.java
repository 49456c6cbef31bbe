// Stands in for AndEngine (GLES2) IUpdateHandler; no renderer.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
