// Stand-in for cn.domob.android.ads.DomobAdManager of the Domob Android SDK (not available here):
// the holder of the error codes.
package cn.domob.android.ads;

public class DomobAdManager {
	/**
	 * Empty here; the SDK's enum lists the failure codes.
	 */
	public enum ErrorCode {
	}
}
