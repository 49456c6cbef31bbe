/*
 * Measures elapsed nanoseconds from a starting time given by the caller, leaving out paused
 * stretches; update supplies each new time and refreshes the span unless paused.
 */
package com.zenvetix.andengine.time;

public class Timer 
{
	private long	mInitialTime;
	private long	mCurrentTime;
	private long	mTimeSpan = 0;
	private boolean	mPausing = false;
	private long	mPausingTime = 0;
	private long	mTotalPausedTime = 0;
	
	public Timer( long timeNanoSec )
	{
		mInitialTime = timeNanoSec;
		mCurrentTime = timeNanoSec;
	}
	
	public void release( )
	{
		
	}
	
	public void reset( )
	{
		// Moves the origin forward by the last span: started at 0 and updated to 5e9, reset makes
		// a later update to 7e9 read 2e9.
		mInitialTime += mTimeSpan;
	}
	
	public void pause( )
	{
		if( !mPausing )
		{
			mPausing = true;
			mPausingTime = mCurrentTime;
		}
	}
	
	public boolean isPaused( )
	{
		return mPausing;
	}
	
	public void resume( )
	{
		if( mPausing )
		{
			mPausing = false;
			mTotalPausedTime += mCurrentTime - mPausingTime;
		}
	}
	
	public void update( long timeNanoSec )
	{
		mCurrentTime = timeNanoSec;
		if( !mPausing )
			mTimeSpan = mCurrentTime - mInitialTime - mTotalPausedTime;
	}
	
	public long getTimeNanoSecond( )
	{
		return mTimeSpan;
	}
	
	public float getTimeSecond( )
	{
		return mTimeSpan / 1000000000.0f;
	}
}
