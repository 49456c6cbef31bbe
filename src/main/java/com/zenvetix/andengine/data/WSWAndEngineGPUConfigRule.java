/*
 * Stores one integer, the GPU type, in a private SharedPreferences file of the running activity,
 * reached through a lazily created single instance. getInfo wraps the stored value, which is 0
 * when nothing has been saved.
 */
package com.zenvetix.andengine.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Keeps the texture-quality level on the device, in the preferences of the running activity.
 */
public class WSWAndEngineGPUConfigRule
{
	private static final String					PREFERENCES_NAME = "WSWAndEngineGPUConfig";
	private static final String					GPU_TYPE = "GPUType";
	private static WSWAndEngineGPUConfigRule	sInstance;
	
	public static WSWAndEngineGPUConfigRule getInstance( )
	{
		if( sInstance == null )
			sInstance = new WSWAndEngineGPUConfigRule();
		return sInstance;
	}
	
	public WSWAndEngineGPUConfigInfo getInfo( )
	{
		return new WSWAndEngineGPUConfigInfo(getPreferences().getInt(GPU_TYPE, 0));
	}
	
	public void saveGPUFull( int GPUType )
	{
		getPreferences().edit().putInt(GPU_TYPE, GPUType).commit();
	}
	
	private SharedPreferences getPreferences( )
	{
		// Looked up again on each call, so the activity instance must exist whenever either method
		// runs.
		return WSWAndEngineActivity.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
