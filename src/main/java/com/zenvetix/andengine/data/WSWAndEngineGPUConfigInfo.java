package com.zenvetix.andengine.data;

/**
 * The saved texture-quality level: 0 = never saved, 1..3 = quality from high to low.
 */
public class WSWAndEngineGPUConfigInfo
{
	/**
	 * 0 when nothing was saved, else a level from 1 to 3.
	 */
	private int	mGPUType;
	
	public WSWAndEngineGPUConfigInfo( int GPUType )
	{
		mGPUType = GPUType;
	}
	
	public int getGPUType( )
	{
		return mGPUType;
	}
}
