package com.zenvetix.andengine.time;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Keeps all timers and updates them every frame with the time of SystemClock.
 */
public class TimeManager
{
	/**
	 * Timers in creation order, which is also the order update ticks them. Only
	 * createIntervalTimer adds to the list, and only destroyTimer and release take timers out.
	 */
	private static ArrayList<Timer>	sTimers = new ArrayList<Timer>();
	
	public static void init( )
	{
		sTimers.clear();
	}
	
	public static void release( )
	{
		// Releases every timer before emptying the list. init only empties it and releases
		// nothing.
		for( Timer timer : sTimers )
			timer.release();
		sTimers.clear();
	}
	
	public static void update( )
	{
		// Read once per frame, so every timer ticked in this frame sees the same time.
		long time = SystemClock.elapsedRealtimeNanos();
		// A copy is walked, so a listener may create or destroy timers during its tick; a timer
		// destroyed by an earlier one in this frame is skipped.
		for( Timer timer : new ArrayList<Timer>(sTimers) )
		{
			if( sTimers.contains(timer) )
				timer.update(time);
		}
	}
	
	public static void pause( )
	{
		for( Timer timer : sTimers )
			timer.pause();
	}
	
	public static void resume( )
	{
		for( Timer timer : sTimers )
			timer.resume();
	}
	
	public static IntervalTimer createIntervalTimer( float intervalSec, IntervalTimer.IntervalTimerListener listener )
	{
		// Stamped on the same clock that update reads.
		IntervalTimer timer = new IntervalTimer(SystemClock.elapsedRealtimeNanos(), intervalSec, listener);
		sTimers.add(timer);
		return timer;
	}
	
	public static void destroyTimer( Timer timer )
	{
		// Null and an already destroyed timer are ignored.
		if( sTimers.remove(timer) )
			timer.release();
	}
}
