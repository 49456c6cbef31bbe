/*
 * Filters and formats log output by module: a message is passed to WSWLog only while the global
 * switch is on and its module is in the shown list, and it goes out under one fixed tag with the
 * module name in brackets before the text. The enable methods edit the switch and the list;
 * addShowModule replaces the list outright.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.defs.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 用来打印log信息。
 * TODO: 需要写明加到logcat后log的格式。
 * 
 */
public class DebugUtil implements Constants
{
	private static final String sTag = "WSWEngine";
	private static boolean sEnable = true;
	private static ArrayList<Module> sModule = new ArrayList<Module>();
	private static HashMap<Module, String> sModuleName = new HashMap<Module, String>();
	
	public static void addShowModule( Module[] modules )
	{
		sModule.clear();
		Collections.addAll(sModule, modules);
	}
	
	public static void enable( )
	{
		enable(true);
	}
	
	public static void enable( boolean enable )
	{
		sEnable = enable;
	}
	
	public static void enableAll( boolean enable )
	{
		// ALL is matched like any other entry, so this adds or removes only that entry and leaves
		// the other modules in the list as they were.
		enable(Module.ALL, enable);
	}
	
	public static void enable( Module module )
	{
		enable(module, true);
	}
	
	public static void enable( Module module, boolean enable )
	{
		// Every call sets the global switch too, so disabling any one module turns off logging for
		// all of them.
		enable(enable);
		if( enable && !sModule.contains(module) ) sModule.add(module);
		else if( !enable && sModule.contains(module) ) sModule.remove(module);
	}
	
	public static void v( Module module, String message )
	{
		if( debugEnabled(module) )
			WSWLog.v(sTag, getModuleName(module) + message);
	}
	
	public static void d( Module module, String message )
	{
		if( debugEnabled(module) )
			WSWLog.d(sTag, getModuleName(module) + message);
	}
		
	public static void i( Module module, String message )
	{
		if( debugEnabled(module) )
			WSWLog.i(sTag, getModuleName(module) + message);
	}

	public static void w( Module module, String message )
	{
		if( debugEnabled(module) )
			WSWLog.w(sTag, getModuleName(module) + message);
	}
	
	public static void e( Module module, String message )
	{
		if( debugEnabled(module) )
			WSWLog.e(sTag, getModuleName(module) + message);
	}
	
	public static String getModuleName( Module module )
	{
		// Each bracketed name, such as "[PACK]", is built once per module and cached; it is joined
		// to the message with no space between.
		if( !sModuleName.containsKey(module) )
			sModuleName.put(module, "[" + module + "]");
		return sModuleName.get(module);
	}
	
	/**
	 * enumeration of modules.
	 */
	public enum Module
	{
		/**
		 * all of the modules.
		 */
		ALL,
		/**
		 * configuration module.
		 */
		CONFIG,
		/**
		 * resource module.
		 */
		RESOURCE,
		/**
		 * package module, such as texture packer utility.
		 */
		PACK,
		/**
		 * entity module.
		 */
		ENTITY,
		/**
		 * scene module.
		 */
		SCENE,
		/**
		 * memory release/leak monitor.
		 */
		MEMORY,
	}
	
	public static boolean debugEnabled( Module module )
	{
		return sEnable && sModule.contains(module);
	}
}
