/*
 * Maps a cached app-bundle entry between a database row and ContentValues using the AdEntryColumns
 * names. The Cursor constructor reads back exactly the columns toContentValues writes, so the two
 * must change together. imageUrl and url are stored through AdUtils.encode and read through
 * AdUtils.decode, and enabled is stored as 1 or 0. Both constructors fix version at 3, and it is
 * never written to the row.
 */
package com.melnefen.newad.core.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.melnefen.newad.core.db.AdEntryColumns;
import com.melnefen.newad.core.util.AdUtils;

/**
 * 缓存的应用套装的数据
 *
 */
public class AdEntry extends AdModel {

	/**
	 * 简介、描述
	 */
	public String title;
	/**
	 * 图片地址
	 */
	public String picUrl;
	/**
	 * 链接地址
	 */
	public String linkUrl;
	/**
	 * 宽度
	 */
	public int width;
	/**
	 * 高度
	 */
	public int height;
	/**
	 * 每天获取的应用上限
	 */
	public int dayLimit;
	/**
	 * 每周获取的应用上限
	 */
	public int weekLimit;
	
	/**
	 * 排列序号
	 */
	public int sortOrder;
	/**
	 * Stored as 1 or 0; on read only 1 gives true, so any other stored number reads back as false.
	 */
	public boolean enabled;
	/**
	 * 过期时间
	 */
	public long expireTime;
	
	
	public AdEntry() {
		version = 3;
	}

	/**
	 * Expects the cursor to sit on a row holding every column read here; a missing column makes
	 * getColumnIndex return -1, and the read then throws.
	 */
	public AdEntry(Cursor c) {
		version = 3;
		adId = c.getString(c.getColumnIndex(AdEntryColumns.ID));
		title = c.getString(c.getColumnIndex(AdEntryColumns.TITLE));
		linkUrl = c.getString(c.getColumnIndex(AdEntryColumns.LINK_URL));
		width = c.getInt(c.getColumnIndex(AdEntryColumns.WIDTH));
		height = c.getInt(c.getColumnIndex(AdEntryColumns.HEIGHT));
		// Reverses the AdUtils.encode applied to imageUrl in toContentValues; url below is handled
		// the same way, while picUrl and linkUrl are stored as given.
		imageUrl = AdUtils.decode(c.getString(c.getColumnIndex(AdEntryColumns.IMAGE_URL)));
		name = c.getString(c.getColumnIndex(AdEntryColumns.NAME));
		picUrl = c.getString(c.getColumnIndex(AdEntryColumns.PIC_URL));
		url = AdUtils.decode(c.getString(c.getColumnIndex(AdEntryColumns.URL)));
		packageName = c.getString(c.getColumnIndex(AdEntryColumns.PACKAGE_NAME));
		sortOrder = c.getInt(c.getColumnIndex(AdEntryColumns.SORT_ORDER));
		dayLimit = c.getInt(c.getColumnIndex(AdEntryColumns.DAY_LIMIT));
		weekLimit = c.getInt(c.getColumnIndex(AdEntryColumns.WEEK_LIMIT));
		enabled = (c.getInt(c.getColumnIndex(AdEntryColumns.ENABLED)) == 1);
	}
	
	
	// 转为ContentValues
	public ContentValues toContentValues() {
		final ContentValues values = new ContentValues();
		values.put(AdEntryColumns.ID, adId);
		values.put(AdEntryColumns.TITLE, title);
		values.put(AdEntryColumns.LINK_URL, linkUrl);
		values.put(AdEntryColumns.WIDTH, width);
		values.put(AdEntryColumns.HEIGHT, height);
		values.put(AdEntryColumns.IMAGE_URL, AdUtils.encode(imageUrl));
		values.put(AdEntryColumns.NAME, name);
		values.put(AdEntryColumns.PIC_URL, picUrl);
		values.put(AdEntryColumns.URL, AdUtils.encode(url));
		values.put(AdEntryColumns.PACKAGE_NAME, packageName);
		values.put(AdEntryColumns.SORT_ORDER, sortOrder);
		values.put(AdEntryColumns.DAY_LIMIT, dayLimit);
		values.put(AdEntryColumns.WEEK_LIMIT, weekLimit);
		values.put(AdEntryColumns.ENABLED, enabled ? 1 : 0);
		return values;
	}
}
