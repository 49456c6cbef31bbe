// Stand-in for com.inmobi.androidsdk.IMAdRequest of the InMobi Android SDK (not available here):
// an ad request and its error codes.
package com.inmobi.androidsdk;

public class IMAdRequest {
	private boolean mTestMode = false;

	public enum ErrorCode {
	}

	/**
	 * Test mode is stored but changes nothing in this stub, unlike InMobi, which then serves test
	 * ads.
	 */
	public void setTestMode(boolean testMode) {
		mTestMode = testMode;
	}
}
