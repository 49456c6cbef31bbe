// Stands in for AndEngine (GLES2) MusicManager; no audio device, it keeps the music made.
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	void remove(final Music pMusic) {
		this.mMusics.remove(pMusic);
	}

	public void releaseAll() {
		for (final Music music : new ArrayList<Music>(this.mMusics)) {
			music.release();
		}
	}
}
