/*
 * Holds two settings, sound playback and vibration, as plain flags; both stay false until their
 * setters are called.
 */
package com.rentalio.dartsmaster.entity;

public class AppConfigInfo {
	private boolean isPlaySound;
	private boolean isVibrate;
	
	
	public boolean isPlaySound() {
		return isPlaySound;
	}
	public boolean isVibrate() {
		return isVibrate;
	}
	public void setPlaySound(boolean isPlaySound) {
		this.isPlaySound = isPlaySound;
	}
	public void setVibrate(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}
}
