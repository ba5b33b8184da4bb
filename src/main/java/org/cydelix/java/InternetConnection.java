/*
 * Answers whether the device can use a network right now, by asking the system connectivity
 * service about its active network.
 */
package org.cydelix.java;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

	/**
	 * True when the connectivity service reports an active, connected network.
	 */
	public static boolean checkNetworkConnection(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Null means no active network; a network that is still connecting also gives false.
		return info != null && info.isConnected();
	}
}
