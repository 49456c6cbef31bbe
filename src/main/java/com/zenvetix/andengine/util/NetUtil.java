/*
 * Reports whether the device can reach a network, through the connectivity service of the given
 * activity, logging each outcome under the "Ads" tag.
 */
package com.zenvetix.andengine.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetUtil
{
	public static boolean isOnline( Activity act )
	{
		// A null activity, no active network, or an active network that is not available all give
		// false.
		boolean flg = false;
		if( act != null )
		{
			ConnectivityManager connMgr = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo ni = connMgr.getActiveNetworkInfo();

			if(null == ni)
			{
				Log.d("Ads","network is not available");
				return flg;
			}

			boolean netAvailable = ni.isAvailable();

			if(netAvailable)
			{
				// True needs the mobile network to be connected or, failing that, Wi-Fi; mobile is
				// checked first, so Wi-Fi is looked at only when mobile is not connected.
				if(null != connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) || null != connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI))
				{
					// A device without a mobile radio has no type 0 info; Wi-Fi is checked then.
					NetworkInfo.State state = null != connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) ? connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : null;
			
					if (NetworkInfo.State.CONNECTED == state)
					{
						Log.d("Ads","mobile is available");
						flg = true;
					}
					else if(null != connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI))
					{		
						state = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			
						if (NetworkInfo.State.CONNECTED == state)
						{
							Log.d("Ads","Wifi is available");
							flg = true;
						}
						else
						{
							Log.d("Ads","Wifi not available");
						}
					}
				}	
			}
			else
			{
				Log.d("Ads", "No mobile network available");
				return flg;
			}	
		}

		return flg;
	}
}
