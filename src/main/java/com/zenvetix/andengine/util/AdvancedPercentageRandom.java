/*
 * Draws short ids at random by weight, where an id's weight is also how many times it may be
 * drawn. addPercent registers an id with its weight and clears its draw count; getRandomId builds
 * running totals of the weights on its first call, picks an id by a draw from 1 to 100, counts it
 * and drops it from the pool once its quota is used. reset wipes all settings so weights can be
 * given again.
 */
package com.zenvetix.andengine.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * 用来进行百分比的随机。
 * 
 */
public class AdvancedPercentageRandom 
{
	private ArrayList<Short>	_allIds = new ArrayList<Short>();
	private ArrayList<Short>	_theIds = new ArrayList<Short>();
	private HashMap<Short,Count> _settings = new HashMap<Short, Count>( );
	private HashMap<Short,Count> _statistics = new HashMap<Short, Count>( );
	private int[]	_counts;
	private Random					_random = new Random(System.currentTimeMillis());
	
	public static final short INVALID_ID = -32768;
	
	public void addPercent( short pId, int count )
	{
		Count theCount = _settings.get(pId);
		
		if( null == theCount )
		{
			_settings.put(pId, new Count(count));
		}
		else
		{
			theCount.count = count;
		}
		
		Count theCount2 = _statistics.get(pId);
		
		if( null == theCount2 ) 
		{
			_statistics.put(pId, new Count(0));
		}
		else
		{
			theCount2.count = 0;
		}
		
		// 预先设置random position
		if( !_theIds.contains(pId) )
		{
			_theIds.add(pId);
		}
		
		if( !_allIds.contains(pId) )
		{
			_allIds.add(pId);
		}
	}
	
	public void resetCounts( )
	{
		Set<Short> keys = _statistics.keySet();
		Iterator<Short> iter = keys.iterator();
		
		while( iter.hasNext() )
		{
			short id = iter.next();
			
			Count count = _statistics.get(id);
			if( null != count )
				count.count = 0;
		}
	}
	
	public short getRandomId( )
	{
		int POOL_SIZE = _theIds.size();
		int randomPos = 0;
		
		// The running totals are built once, from the weights of the registered ids in
		// registration order: weights 30 and 70 give [30, 100].
		if( null == _counts )
		{
			_counts = new int[POOL_SIZE];
			for( int i = 0; i < POOL_SIZE; i++ )
			{
				if( 0 == i ) 
					_counts[i] = _settings.get(_allIds.get(i)).count;
				else 
					_counts[i] = _settings.get(_allIds.get(i)).count + _counts[i-1];
			}
		}
		
		// 检查并重置
		if( POOL_SIZE <= 0 )
		{
			int adNo = _allIds.size();
			_theIds = new ArrayList<Short>();
			
			for( int i = 0; i < adNo; i++ )
				_theIds.add( _allIds.get(i) );
			
			randomPos = _random.nextInt( _theIds.size() );
			resetCounts( );
		}
		else if( 1 == POOL_SIZE ) // 只有一个，就不随了。
		{
			randomPos = 0;
		}
		else // 然后再随
		{			
			// The draw lands in the bracket of the first total it does not exceed: with [30, 100],
			// 45 is above 30 and picks index 1; if no bracket holds it, index 0 stays.
			int randomId = _random.nextInt(100) + 1;
			
			for( int i = 0; i < POOL_SIZE; i++ )
			{
				if( i == 0 )
				{
					if( randomId >= 1 )
					{
						if( randomId <= _counts[0] )
						{
							randomPos = 0;
							break;
						}
					}
				}
				else
				{
					if( randomId > _counts[i-1] && randomId <= _counts[i] ) 
					{
						randomPos = i;
						break;
					}
				}
				
			}
		}
		
		Short id = _theIds.get(randomPos);
		
		Count at = _statistics.get(id);
		
		Count set = _settings.get(id);
		
		if( at.count < set.count )
		{
			at.count++;
			if( at.count >= set.count )
				_theIds.remove(id);
			return id;
		}
		else
		{
			return INVALID_ID;
		}
	}
	
	public void reset( )
	{
		_settings.clear();
		_statistics.clear();
		_theIds.clear();
		_allIds.clear();
		_counts = null;
	}
	
	private static class Count 
	{
		public int count = 0;
		public Count( int pCount )
		{
			count = pCount;
		}
	}

}
