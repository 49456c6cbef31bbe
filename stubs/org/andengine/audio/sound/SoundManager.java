// Stands in for AndEngine (GLES2) SoundManager; no audio device, it keeps the sounds made.
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	void remove(final Sound pSound) {
		this.mSounds.remove(pSound);
	}

	public void releaseAll() {
		for (final Sound sound : new ArrayList<Sound>(this.mSounds)) {
			sound.release();
		}
	}
}
