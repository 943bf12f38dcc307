package com.peldania.android.util;

import android.content.Context;

/**
 * String values kept in the SDK's preferences file; putting null removes the key.
 */
public class PreferenceStore {
	/**
	 * The device-id tests read this same file, so renaming it loses every stored value.
	 */
	private static final String PREFS_NAME = "com.postcallsdk.android";

	public static String getString(Context context, String key, String defaultValue) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes the value before it returns.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
