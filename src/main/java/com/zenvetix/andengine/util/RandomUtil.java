package com.zenvetix.andengine.util;

import java.util.Random;

public class RandomUtil 
{
	private static Random mRandom;
	
	/**
	 * init must run before any other call, or the shared generator is null.
	 */
	public static void init( )
	{
		mRandom = new Random();
		setSeed();
	}
	
	/**
	 * reset the seed.
	 */
	public static void setSeed( )
	{
		setSeed(System.nanoTime());
	}
	
	/**
	 * set the seed of the random.
	 * @param seed - the random seed.
	 */
	public static void setSeed( long seed )
	{
		mRandom.setSeed(seed);
	}
	
	/**
	 * get a integer in range [min, max].
	 * @param min - the minimum number.
	 * @param max - the maximum number.
	 * @return - a integer in size [min, max].
	 */
	public static Integer getInteger( Integer min, Integer max )
	{
		// Both ends are included: min 2, max 4 gives 2, 3 or 4; max below min throws.
		return mRandom.nextInt(max - min + 1) + min;
	}
	
	/**
	 * get a float into range [min, max].
	 * @param min - the minimum number.
	 * @param max - the maximum number.
	 * @return - a float into range [min, max].
	 */
	public static Float getFloat( Float min, Float max )
	{
		// nextFloat is below 1, so max itself is never returned.
		return mRandom.nextFloat() * ( max - min ) + min;
	}
}
