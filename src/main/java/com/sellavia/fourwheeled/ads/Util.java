/*
 * Asks the system ConnectivityManager for the active network; having none counts as offline
 * instead of failing.
 */
package com.sellavia.fourwheeled.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	/**
	 * True when the active network is connected.
	 */
	public static boolean isOnline(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
