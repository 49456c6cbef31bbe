// Stand-in for com.playhaven.src.common.PHConfig of the PlayHaven Android SDK (not available
// here): the credentials requests are sent with.
package com.playhaven.src.common;

public class PHConfig {
	public static String token = null;
	public static String secret = null;
}
