package com.peldania.android.base;

import com.peldania.android.util.SdkUtils;

public interface SettingsInit {
	
	public static String emptyUrl = null;
	
	public static boolean initialized = initDefaults();
	
	/**
	 * Runs once, when the interface's static fields are first set up; initialized is always true
	 * afterwards.
	 */
	static boolean initDefaults() {
		// refreshes the default value with the SDK version
		Defaults.sdkVersion=SdkUtils.getSdkVersion();
		return true;
	}
}
