/*
 * Tracks the download and install state of an ad app. The Cursor constructor reads stored download
 * progress, then checks the file on disk and the PackageManager to derive fileReady and status,
 * with an installed app overriding the download result. The copy constructor takes only identity
 * fields, leaving status 0 and fileReady false.
 */
package com.melnefen.newad.core.model;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.melnefen.newad.core.db.InstalledAdColumns;
import com.melnefen.newad.core.util.AdUtils;
import com.melnefen.newad.core.view.AdView;

import java.io.File;

/**
 * 缓存的已安装的套装或第三方sdk应用相关信息
 *
 */
public class InstalledAd extends AdModel {

	/**
	 * 保存路径
	 */
	public String filePath;
	/**
	 * 已下载大小（字节数）
	 */
	public long downloadedBytes;
	/**
	 * 总大小（字节数）
	 */
	public long totalBytes;
	/**
	 * 最低版本号要求
	 */
	public int minVersion;
	/**
	 * 下载安装状态，参见 AdView 里的定义
	 */
	public int status;
	/**
	 * 文件是否已下载完成
	 */
	public boolean fileReady;
	/**
	 * 是否自动安装应用
	 */
	public boolean autoInstall = false;

	public InstalledAd(AdModel installedAd) {
		adId = installedAd.adId;
		kind = installedAd.kind;
		url = installedAd.url;
		packageName = installedAd.packageName;
		version = installedAd.version;
	}

	public InstalledAd(PackageManager packageManager, Cursor cursor) {
		adId = cursor.getString(cursor.getColumnIndex(InstalledAdColumns.ID));
		kind = cursor.getInt(cursor.getColumnIndex(InstalledAdColumns.KIND));
		url = AdUtils.decode(cursor.getString(cursor.getColumnIndex(InstalledAdColumns.URL)));
		packageName = cursor.getString(cursor.getColumnIndex(InstalledAdColumns.PACKAGE_NAME));
		filePath = cursor.getString(cursor.getColumnIndex(InstalledAdColumns.FILE_PATH));
		downloadedBytes = cursor.getLong(cursor.getColumnIndex(InstalledAdColumns.DOWNLOADED_BYTES));
		totalBytes = cursor.getLong(cursor.getColumnIndex(InstalledAdColumns.TOTAL_BYTES));
		minVersion = cursor.getInt(cursor.getColumnIndex(InstalledAdColumns.MIN_VERSION));

		version = cursor.getInt(cursor.getColumnIndex(InstalledAdColumns.VERSION));

		// new File would throw on a null path, and an empty path does not exist, so a row without
		// a path is treated as not downloaded.
		if (filePath == null) {
			filePath = "";
		}
		File file = new File(filePath);
		// 下载状态
		if (file.exists() && file.length() > 0L) {
			// totalBytes must be positive, or a row with both counts at 0 would count as complete;
			// for 500 of 1000 bytes the status becomes STATUS_INCOMPLETE.
			if (downloadedBytes >= totalBytes && totalBytes > 0L) {
				fileReady = true;
			} else {
				fileReady = false;
				status = AdView.STATUS_INCOMPLETE;
			}
		}
		// 已安装
		Intent startIntent = packageManager.getLaunchIntentForPackage(packageName);
		// A launch intent means the app is installed; for example with minVersion 12 and installed
		// versionCode 10 the status is STATUS_NEED_UPDATE even if the download was incomplete.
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
