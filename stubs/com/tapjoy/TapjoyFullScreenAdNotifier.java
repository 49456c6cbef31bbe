// Stand-in for com.tapjoy.TapjoyFullScreenAdNotifier of the Tapjoy Android SDK (not available
// here): the answers to a full screen ad request.
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	void getFullScreenAdResponse();

	void getFullScreenAdResponseFailed(int error);
}
