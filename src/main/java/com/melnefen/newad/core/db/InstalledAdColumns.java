package com.melnefen.newad.core.db;

/**
 * Column names of the table of downloaded and installed ads.
 */
public interface InstalledAdColumns {
	String ID = "id";
	String KIND = "kind";
	String URL = "url";
	String PACKAGE_NAME = "package_name";
	String FILE_PATH = "file_path";
	/**
	 * These two counts set the status: in the test 3 of 3 gives STATUS_DOWNLOADED, while 1 of 3 or
	 * 0 of 0 gives STATUS_INCOMPLETE.
	 */
	String DOWNLOADED_BYTES = "downloaded_bytes";
	String TOTAL_BYTES = "total_bytes";
	String MIN_VERSION = "min_version";
	String VERSION = "version";
}
