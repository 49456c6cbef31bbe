// Stand-in for com.tapjoy.TapjoyNotifier of the Tapjoy Android SDK (not available here): the
// answers to a points request.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
