/*
 * Extends Timer with a listener that is called on the first update where the elapsed seconds reach
 * the interval and the timer is not paused. The timer is reset just before each call.
 */
package com.zenvetix.andengine.time;

/**
 * A timer that calls its listener every time the given interval has passed.
 */
public class IntervalTimer extends Timer
{
	private float					mInterval;
	private IntervalTimerListener	mListener;
	
	public IntervalTimer( long timeNanoSec, float intervalSec, IntervalTimerListener listener )
	{
		super(timeNanoSec);
		mInterval = intervalSec;
		mListener = listener;
	}
	
	@Override
	public void release( )
	{
		// Once the listener is cleared, update never calls onTick again.
		mListener = null;
	}
	
	@Override
	public void update( long timeNanoSec )
	{
		super.update(timeNanoSec);
		if( mListener != null && !isPaused() && getTimeSecond() >= mInterval )
		{
			reset();
			mListener.onTick(this);
		}
	}
	
	public interface IntervalTimerListener
	{
		void onTick( IntervalTimer timer );
	}
}
