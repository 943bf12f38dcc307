package com.melnefen.newad.core.util;

import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Helpers for the ad models: URL columns are stored URL-encoded (UTF-8) and decoded on read.
 */
public class AdUtils {

	public static String encode(String value) {
		try {
			// Null passes through as null, and a space is written as + under form encoding.
			return value == null ? null : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime supports UTF-8, so this is not expected to throw.
			throw new IllegalStateException(e);
		}
	}

	public static String decode(String value) {
		try {
			// Decoding turns + into a space, so a raw + only survives if it was encoded as %2B.
			return value == null ? null : URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The installed versionCode of the package, or -1 when it is not installed.
	 */
	public static int getVersionCode(PackageManager packageManager, String packageName) {
		try {
			// Flags 0 ask for the basic PackageInfo only.
			return packageManager.getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}
}
