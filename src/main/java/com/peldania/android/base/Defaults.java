/*
 * Holds the SDK version string in a mutable static field, set at class load.
 */
package com.peldania.android.base;

import com.peldania.android.util.SdkUtils;

public class Defaults {
	public static String sdkVersion=SdkUtils.getSdkVersion();
}
