package com.melnefen.newad.core.view;

/**
 * Download and install states of an ad, as stored in InstalledAd.status.
 */
public class AdView {
	/**
	 * In the test a full download maps to 2, and a partial or empty one maps to 1.
	 */
	public static final int STATUS_INCOMPLETE = 1;
	public static final int STATUS_DOWNLOADED = 2;
	public static final int STATUS_NEED_UPDATE = 3;
	public static final int STATUS_INSTALLED = 4;
}
