/*
 * Keeps every loaded Music in static collections shared by all instances, so the static pause and
 * resume hooks reach music loaded through any instance. load creates each track from its asset
 * path, skips ids already present and logs files that fail without stopping. onSystemPause pauses
 * each playing track and records it in sPaused. onSystemResume resumes only those tracks, and only
 * while AudioManager has audio enabled, so turning audio off and on restores what was playing.
 */
package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.MusicConfig;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;

/**
 * Loads the music of the resource lists through AndEngine, and pauses what is playing while the
 * game is in the background.
 */
public class MusicManager
{
	private static HashMap<String, Music>	sMusics = new HashMap<String, Music>();
	/**
	 * unload also takes a track out of this list before releasing it, so a later resume does not
	 * reach a released player.
	 */
	private static ArrayList<Music>			sPaused = new ArrayList<Music>();
	
	public void init( )
	{
		sMusics.clear();
		sPaused.clear();
	}
	
	public void release( )
	{
		for( Music music : sMusics.values() )
			music.release();
		sMusics.clear();
		sPaused.clear();
	}
	
	public void load( ArrayList<MusicConfig> configs )
	{
		for( MusicConfig config : configs )
		{
			if( sMusics.containsKey(config.getId()) )
				continue;
			try
			{
				Music music = MusicFactory.createMusicFromAsset(WSWAndEngineActivity.getInstance().getEngine().getMusicManager(),
						WSWAndEngineActivity.getInstance(), FileUtil.getFullPath(config.getFile()));
				sMusics.put(config.getId(), music);
			}
			catch( IOException e )
			{
				DebugUtil.e(DebugUtil.Module.RESOURCE, "music \"" + config.getFile() + "\" can not be loaded: " + e);
			}
		}
	}
	
	public void unload( MusicConfig config )
	{
		Music music = sMusics.remove(config.getId());
		if( music != null )
		{
			sPaused.remove(music);
			music.release();
		}
	}
	
	public static void onSystemPause( )
	{
		for( Music music : sMusics.values() )
		{
			if( music.isPlaying() )
			{
				music.pause();
				sPaused.add(music);
			}
		}
	}
	
	public static void onSystemResume( )
	{
		// Music stays paused while audio is off; enabling audio resumes it.
		if( !AudioManager.sEnable )
			return;
		for( Music music : sPaused )
			music.resume();
		sPaused.clear();
	}
}
