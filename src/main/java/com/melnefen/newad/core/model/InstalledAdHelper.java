/*
 * Holds the same download and install state as InstalledAd and derives it from a database row in
 * the same steps, with each constructor setting autoInstall to false explicitly.
 */
package com.melnefen.newad.core.model;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.melnefen.newad.core.db.InstalledAdColumns;
import com.melnefen.newad.core.util.AdUtils;
import com.melnefen.newad.core.view.AdView;

import java.io.File;

public class InstalledAdHelper extends AdModel {

	/**
	 * Path of the downloaded file; empty when the row held none.
	 */
	public String filePath;
	public long totalBytes;
	public long downloadedBytes;
	public int minVersion;
	public int status;
	public boolean fileReady;
	public boolean autoInstall;

	/**
	 * Copies only the identity fields; filePath stays null and status 0.
	 */
	public InstalledAdHelper(AdModel installedAd) {
		autoInstall = false;
		adId = installedAd.adId;
		kind = installedAd.kind;
		url = installedAd.url;
		packageName = installedAd.packageName;
		version = installedAd.version;
	}

	public InstalledAdHelper(PackageManager packageManager, Cursor cursor) {
		autoInstall = false;
		adId = cursor.getString(cursor.getColumnIndex(InstalledAdColumns.ID));
		kind = cursor.getInt(cursor.getColumnIndex(InstalledAdColumns.KIND));
		url = AdUtils.decode(cursor.getString(cursor.getColumnIndex(InstalledAdColumns.URL)));
		packageName = cursor.getString(cursor.getColumnIndex(InstalledAdColumns.PACKAGE_NAME));
		filePath = cursor.getString(cursor.getColumnIndex(InstalledAdColumns.FILE_PATH));
		downloadedBytes = cursor.getLong(cursor.getColumnIndex(InstalledAdColumns.DOWNLOADED_BYTES));
		totalBytes = cursor.getLong(cursor.getColumnIndex(InstalledAdColumns.TOTAL_BYTES));
		minVersion = cursor.getInt(cursor.getColumnIndex(InstalledAdColumns.MIN_VERSION));

		version = cursor.getInt(cursor.getColumnIndex(InstalledAdColumns.VERSION));

		if (filePath == null) {
			filePath = "";
		}
		File file = new File(filePath);
		// 下载状态
		if (file.exists() && file.length() > 0L) {
			if (downloadedBytes >= totalBytes && totalBytes > 0L) {
				fileReady = true;
			} else {
				fileReady = false;
				status = AdView.STATUS_INCOMPLETE;
			}
		}
		// 已安装
		Intent startIntent = packageManager.getLaunchIntentForPackage(packageName);
		// Neither downloaded nor installed skips this block; a complete file with no launch intent
		// gives STATUS_DOWNLOADED, and an installed app at or above minVersion gives
		// STATUS_INSTALLED.
		if (fileReady || startIntent != null) {
			if (startIntent == null) {
				status = AdView.STATUS_DOWNLOADED;
			} else {
				// 如果最小版本大于已安装的版本
				if (minVersion > AdUtils.getVersionCode(packageManager, packageName)) {
					status = AdView.STATUS_NEED_UPDATE;
				} else {
					status = AdView.STATUS_INSTALLED;
				}
			}
		}
	}
}
