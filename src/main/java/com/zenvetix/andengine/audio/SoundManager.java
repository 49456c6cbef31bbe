/*
 * Keeps loaded Sound objects in a static map keyed by config id, so the static play(id) works
 * whichever instance loaded them. load builds each sound from its asset path with AndEngine's
 * SoundFactory, and logs a file that fails without stopping the loop. unload and release free the
 * sounds.
 */
package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.SoundConfig;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

/**
 * Loads the sounds of the resource lists through AndEngine and plays them by id.
 */
public class SoundManager
{
	private static HashMap<String, Sound>	sSounds = new HashMap<String, Sound>();
	
	public void init( )
	{
		sSounds.clear();
	}
	
	public void release( )
	{
		for( Sound sound : sSounds.values() )
			sound.release();
		sSounds.clear();
	}
	
	public void load( ArrayList<SoundConfig> configs )
	{
		for( SoundConfig config : configs )
		{
			// A repeated id keeps the first sound loaded; a later config with the same id but
			// another file is ignored.
			if( sSounds.containsKey(config.getId()) )
				continue;
			try
			{
				Sound sound = SoundFactory.createSoundFromAsset(WSWAndEngineActivity.getInstance().getEngine().getSoundManager(),
						WSWAndEngineActivity.getInstance(), FileUtil.getFullPath(config.getFile()));
				sSounds.put(config.getId(), sound);
			}
			catch( IOException e )
			{
				DebugUtil.e(DebugUtil.Module.RESOURCE, "sound \"" + config.getFile() + "\" can not be loaded: " + e);
			}
		}
	}
	
	public void unload( SoundConfig config )
	{
		Sound sound = sSounds.remove(config.getId());
		if( sound != null )
			sound.release();
	}
	
	public static void play( String id )
	{
		// Unknown ids play nothing, and nothing plays while audio is off.
		Sound sound = sSounds.get(id);
		if( AudioManager.sEnable && sound != null )
			sound.play();
	}
}
