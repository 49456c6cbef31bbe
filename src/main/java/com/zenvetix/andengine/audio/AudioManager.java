package com.zenvetix.andengine.audio;

/**
 * The master switch of sounds and music.
 */
public class AudioManager
{
	/**
	 * MusicManager and SoundManager read this flag directly; set it only through enable so music
	 * follows it.
	 */
	static boolean	sEnable = true;
	
	public static void enable( boolean enable )
	{
		sEnable = enable;
		// Music that is playing stops while audio is off and goes on when it is switched back on.
		if( enable )
			MusicManager.onSystemResume();
		else
			MusicManager.onSystemPause();
	}
}
