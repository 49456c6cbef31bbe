// Stand-in for com.flurry.android.FlurryAdSize of the Flurry Android SDK (not available here):
// the ad sizes the ad union asks for.
package com.flurry.android;

public enum FlurryAdSize {
	FULLSCREEN
}
