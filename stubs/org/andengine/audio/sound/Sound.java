// Stands in for AndEngine (GLES2) Sound; no audio is played, the sound keeps its state.
package org.andengine.audio.sound;

/**
 * A sound effect loaded from an asset; play counts the plays. A released sound may not be used.
 */
public class Sound {
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private int mPlayCount;
	private boolean mReleased;

	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		this.mSoundManager = pSoundManager;
		this.mAssetPath = pAssetPath;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	public void play() {
		this.assertNotReleased();
		this.mPlayCount++;
	}

	public void stop() {
		// Only checks for release; AndEngine also stops the sound's playing stream.
		this.assertNotReleased();
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public void release() {
		this.assertNotReleased();
		this.mReleased = true;
		this.mSoundManager.remove(this);
	}

	private void assertNotReleased() {
		if (this.mReleased) {
			throw new IllegalStateException("Sound " + this.mAssetPath + " was already released!");
		}
	}
}
