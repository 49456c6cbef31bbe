// Stand-in for com.google.ads.AdRequest of the AdMob Android SDK (not available here): an ad
// request with no targeting.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
