/*
 * Checks whether the device has a usable network and fetches a URL's response body as UTF-8 text.
 * A single lazily created instance is shared through getInstance. GetServiceData runs the
 * connectivity check first and returns an empty string when there is no network or when any step
 * throws an exception.
 */
package com.zenvetix.plugins.moreapps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class NetScoreBO {

	private static NetScoreBO Instance;

	public static NetScoreBO getInstance() {
		if (Instance == null)
			Instance = new NetScoreBO();
		return Instance;
	}

	// 验证网络连接是否有效
	public boolean VolidateConnectInternetState(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Returns false when there is no active network, or when the active network is not
		// connected.
		if (networkInfo == null || !networkInfo.isConnected()) { // 未联网
			return false;
		} else {// 已联网
			return networkInfo.isAvailable();
		}
	}

	// 取服务器数据字符串
	public String GetServiceData(Context context, String actionName) {
		// Stays empty when there is no connection, and the catch block also resets it to empty. A
		// caller therefore sees an empty response, no network and a failure all as the same "".
		String result = "";
		try {
			if (VolidateConnectInternetState(context)) { // 有网络链接
				URL serverUrl = new URL(actionName);
				URLConnection conn = serverUrl.openConnection();
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("auth", "AUTH_TOKEN_PLACEHOLDER");
				// Limits only the connection attempt to 20 seconds.
				conn.setConnectTimeout(20 * 1000);
				InputStream inStream = conn.getInputStream();
				BufferedInputStream bufferReader = new BufferedInputStream(inStream);
				// The initial capacity of 50 bytes is only a starting size, and the buffer grows
				// as more bytes are appended.
				ByteArrayBuffer buffer = new ByteArrayBuffer(50);
				int current = 0;
				while ((current = bufferReader.read()) != -1) {
					buffer.append((byte) current);
				}
				bufferReader.close();
				result = EncodingUtils.getString(buffer.toByteArray(), "UTF-8");
			}
		} catch (Exception e1) {
			result = "";
		}
		return result;
	}

}
