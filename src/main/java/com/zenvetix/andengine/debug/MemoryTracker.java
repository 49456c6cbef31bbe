package com.zenvetix.andengine.debug;

import com.zenvetix.andengine.util.DebugUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the references the framework holds to each object, to find what is never released.
 * Objects are kept by name only, so tracking never keeps an object alive.
 */
public class MemoryTracker
{
	private static HashMap<String, Integer>	sCounts = new HashMap<String, Integer>();
	
	public static void init( )
	{
		// Drops every count, so anything increased before init is no longer reported.
		sCounts.clear();
	}
	
	public static void increase( Object object )
	{
		add(object, 1);
	}
	
	public static void decrease( Object object )
	{
		add(object, -1);
	}
	
	public static void dump( )
	{
		DebugUtil.d(DebugUtil.Module.MEMORY, "tracked objects: " + sCounts.size());
		for( Map.Entry<String, Integer> e : sCounts.entrySet() )
			DebugUtil.d(DebugUtil.Module.MEMORY, e.getKey() + " = " + e.getValue());
	}
	
	private static void add( Object object, int count )
	{
		// Null is allowed, e.g. the parent of a root scene.
		if( object == null )
			return;
		// This uses the identity hash, not hashCode, so objects whose equals is overridden are
		// still counted apart. The key looks like "org.andengine.entity.Entity@1a2b3c".
		String name = object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
		Integer old = sCounts.get(name);
		int value = ( old == null ? 0 : old ) + count;
		// A count that is back at zero removes the key, so dump lists only unbalanced objects. A
		// negative count means more decreases than increases.
		if( value == 0 )
			sCounts.remove(name);
		else
			sCounts.put(name, value);
	}
}
