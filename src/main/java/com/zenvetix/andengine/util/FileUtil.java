package com.zenvetix.andengine.util;

import android.content.Context;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil 
{
	private static String sDefaultFolder = null;	// can be assigned outside.
	
	/**
	 * open file for read(asset folder only).
	 * @param path - file path.
	 * @return input stream.
	 */
	public static InputStream open( String path )
	{
		// Open failures are printed and null is returned instead of throwing, so callers must
		// check for null.
		InputStream is = null;
		
		// Asset paths get the default folder prefix; internal storage paths below do not.
		try 
		{
			is = WSWAndEngineActivity.getInstance().getAssets().open(getFullPath(path));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return is;
	}
	
	/**
	 * open file for read(other folders except asset folder).
	 * @param path - file path.
	 * @return input stream.
	 */
	public static FileInputStream openInput( String path )
	{
		FileInputStream is = null;
		
		try 
		{
			is = WSWAndEngineActivity.getInstance().openFileInput(path);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return is;
	}
	
	public static FileOutputStream openOutput( String path )
	{
		FileOutputStream os = null;
		
		try
		{
			// Private mode replaces any file already at this path.
			os = WSWAndEngineActivity.getInstance().openFileOutput(path, Context.MODE_PRIVATE);
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		
		return os;
	}
	
	public static String getFullPath( String path )
	{
		return sDefaultFolder != null ? sDefaultFolder + path : path;
	}
	
	public static void setDefaultPath( String path )
	{
		// A slash is appended here, so the path passed in should not end with one.
		sDefaultFolder = path + "/";
	}
}
