package com.garsario.adunion;

/** Where a banner sits on the activity. */
public enum JoyBannerAdPosition {
	/**
	 * Any value but POS_MID_BOTTOM places the banner top left.
	 */
	POS_LEFT_TOP, POS_MID_BOTTOM
}
