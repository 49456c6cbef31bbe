/*
 * Vibrates through the system vibrator service, for 200 ms by default. A static switch shared by
 * all callers turns every vibration off after enable(false).
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Vibrates the device through Android's vibrator while vibration is enabled.
 */
public class VibratorManager
{
	private static final long	DEFAULT_VIBRATE_TIME = 200;
	private static boolean		sEnable = true;
	
	public static void enable( boolean enable )
	{
		sEnable = enable;
	}
	
	public static void vibrate( )
	{
		vibrate(DEFAULT_VIBRATE_TIME);
	}
	
	public static void vibrate( long milliseconds )
	{
		if( !sEnable )
			return;
		// The service is fetched from the running activity on each call, so that activity instance
		// must exist.
		Vibrator vibrator = (Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}
}
