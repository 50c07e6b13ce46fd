/*
 * Reports network connectivity through the system connectivity service.
 */
package com.wlc.fbint;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean checknetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as not connected without calling
		// isConnected.
		return info != null && info.isConnected();
	}
}
