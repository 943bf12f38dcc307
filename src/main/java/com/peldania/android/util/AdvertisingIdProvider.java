package com.peldania.android.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The id comes from Settings.Secure.ANDROID_ID.
 */
public class AdvertisingIdProvider {

	/**
	 * The device's ANDROID_ID, or an empty string when it has none; never null.
	 */
	public static String getAdvertisingId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
