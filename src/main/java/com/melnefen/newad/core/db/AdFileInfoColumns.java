package com.melnefen.newad.core.db;

/**
 * Column names of the table of third-party ad image files.
 */
public interface AdFileInfoColumns {
	String ID = "id";
	String NAME = "name";
	String TYPE = "type";
	String IMAGE_URL = "image_url";
	String URL = "url";
	String INTRO = "intro";
	String PACKAGE_NAME = "package_name";
	String SDK_CODE = "sdk_code";
	/**
	 * size_bytes holds a long; the test stores 12345678901, which is beyond the int range.
	 */
	String SIZE_BYTES = "size_bytes";
	String VERSION = "version";
	String IMAGE_TAN = "image_tan";
}
