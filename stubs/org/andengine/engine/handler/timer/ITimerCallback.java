// Stands in for AndEngine (GLES2) ITimerCallback; no renderer.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
