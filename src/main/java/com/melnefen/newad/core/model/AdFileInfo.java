/*
 * Describes a downloaded third-party ad image file, built from a server JSON object or a database
 * row and written back with toContentValues. The JSON constructor takes version from its caller,
 * while the Cursor constructor reads version and sizeBytes from the row, so a stored object keeps
 * the version it was saved with. imageUrl, url and imageTan go through AdUtils.encode on write and
 * AdUtils.decode on read.
 */
package com.melnefen.newad.core.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.melnefen.newad.core.db.AdFileInfoColumns;
import com.melnefen.newad.core.util.AdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存第三方广告下载图片文件的信息
 * 
 */
public class AdFileInfo extends AdModel {

	/**
	 * 广告类型
	 */
	public String type;

	/**
	 * 广告简介
	 */
	public String intro;

	/**
	 * image_tan 对应的图片地址
	 */
	public String imageTan;

	public long sizeBytes;
	/**
	 * 第三方sdk应用编号
	 */
	public String sdkCode;

	public AdFileInfo() {
	}

	/**
	 * Keys are read in order, and any missing required key throws a JSONException that is caught
	 * here. Fields after it stay null or 0 while earlier ones keep their parsed values; for
	 * example a missing sdkcode leaves sdkCode, imageTan and sizeBytes unset.
	 */
	public AdFileInfo(JSONObject jsonObject, int version) {
		try {
			adId = jsonObject.getString("id");
			name = jsonObject.getString("name");
			type = jsonObject.getString("type");
			imageUrl = jsonObject.getString("image");
			url = jsonObject.getString("url");
			intro = jsonObject.getString("intro");
			// packname is optional: without it packageName stays null and parsing continues.
			if (jsonObject.has("packname")) {
				packageName = jsonObject.getString("packname");
			}
			sdkCode = jsonObject.getString("sdkcode");
			imageTan = jsonObject.getString("image_tan");
			sizeBytes = jsonObject.getLong("sizebytes");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Set after the try, so the caller's version is kept even when parsing stopped early.
		this.version = version;
	}

	public AdFileInfo(Cursor cursor) {
		adId = cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.ID));
		name = cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.NAME));
		type = cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.TYPE));
		imageUrl = AdUtils.decode(cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.IMAGE_URL)));
		url = AdUtils.decode(cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.URL)));
		intro = cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.INTRO));
		packageName = cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.PACKAGE_NAME));
		sdkCode = cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.SDK_CODE));
		imageTan = AdUtils.decode(cursor.getString(cursor.getColumnIndex(AdFileInfoColumns.IMAGE_TAN)));
		version = cursor.getInt(cursor.getColumnIndex(AdFileInfoColumns.VERSION));
		sizeBytes = cursor.getLong(cursor.getColumnIndex(AdFileInfoColumns.SIZE_BYTES));
	}

	// 转为ContentValues
	public ContentValues toContentValues() {
		final ContentValues values = new ContentValues();
		values.put(AdFileInfoColumns.ID, adId);
		values.put(AdFileInfoColumns.NAME, name);
		values.put(AdFileInfoColumns.TYPE, type);
		values.put(AdFileInfoColumns.IMAGE_URL, AdUtils.encode(imageUrl));
		values.put(AdFileInfoColumns.URL, AdUtils.encode(url));
		values.put(AdFileInfoColumns.INTRO, intro);
		values.put(AdFileInfoColumns.PACKAGE_NAME, packageName);
		values.put(AdFileInfoColumns.SDK_CODE, sdkCode);
		values.put(AdFileInfoColumns.SIZE_BYTES, sizeBytes);
		values.put(AdFileInfoColumns.VERSION, version);
		values.put(AdFileInfoColumns.IMAGE_TAN, AdUtils.encode(imageTan));
		return values;
	}
}
