package com.melnefen.newad.core.db;

/**
 * Column names of the table of third-party ads.
 */
public interface AdInfoColumns {
	String ID = "id";
	String NAME = "name";
	String TYPE = "type";
	String URL = "url";
	String IMAGE_URL = "image_url";
	String PACKAGE_NAME = "package_name";
	String INTRO = "intro";
	String SDK_CODE = "sdk_code";
	/**
	 * installed, auto_open and wifi_auto hold booleans; the JSON carries install and wifiauto as 0
	 * or 1.
	 */
	String INSTALLED = "installed";
	String AUTO_OPEN = "auto_open";
	String WIFI_AUTO = "wifi_auto";
}
