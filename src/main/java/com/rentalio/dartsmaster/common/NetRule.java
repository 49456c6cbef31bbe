/*
 * Static network helpers built around the engine's single activity instance: a connectivity check,
 * a lookup of the service address from string resources, and a blocking download of a URL's whole
 * body as UTF-8 text. The first two need WSWAndEngineActivity.getInstance() to return a live
 * activity. GetServiceData needs no context, but it blocks the calling thread until the body is
 * fully read.
 */
package com.rentalio.dartsmaster.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentalio.dartsmaster.R;
import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class NetRule {

	/**
	 * 检查Internet连接状态
	 */
	public static boolean VolidateConnectInternetState() {

		ConnectivityManager manager = (ConnectivityManager) WSWAndEngineActivity.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = manager.getActiveNetworkInfo();

		// A null info means there is no active network, so true is returned only when a network is
		// both connected and reported available.
		if (info != null && info.isConnected()) {

			return info.isAvailable();
		}

		return false;
	}

	/**
	 * 获取服务数据的地址
	 * 
	 * @return
	 */
	public static String GetServicePath() {

		return WSWAndEngineActivity.getInstance().getString(R.string.service_data_path);
	}

	public static String GetServiceData(String path) throws Exception {

		URL serverUrl = new URL(path);

		URLConnection connection = serverUrl.openConnection();

		connection.setRequestProperty("Charset", "UTF-8");

		connection.setRequestProperty("auth", "AUTH_TOKEN_PLACEHOLDER");

		// Only the connect phase is bounded, at 20 seconds; reads keep the connection's default
		// timeout.
		connection.setConnectTimeout(20000);

		InputStream inputStream = connection.getInputStream();

		BufferedInputStream bis = new BufferedInputStream(inputStream);

		// Starts at 50 bytes and grows as bytes are appended, so the response length need not be
		// known in advance.
		ByteArrayBuffer baf = new ByteArrayBuffer(50);

		// Reads one byte at a time until read() returns -1 at end of stream.
		while (true) {

			int current = bis.read();

			if (current == -1) {
				break;
			}

			baf.append((byte) current);
		}

		bis.close();

		// Decodes as UTF-8 whatever charset the server declares.
		return EncodingUtils.getString(baf.toByteArray(), "UTF-8");
	}
}
