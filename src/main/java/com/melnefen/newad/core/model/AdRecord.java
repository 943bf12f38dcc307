/*
 * Holds the display and click statistics of one ad, read from and written to a database row
 * through the AdRecordColumns names. toContentValues writes exactly the columns the Cursor
 * constructor reads, including kind, so both must change together. imageUrl and url pass through
 * AdUtils.encode on write and AdUtils.decode on read; the other text columns are stored as given.
 * version is fixed at 5 and not stored.
 */
package com.melnefen.newad.core.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.melnefen.newad.core.db.AdRecordColumns;
import com.melnefen.newad.core.util.AdUtils;

/**
 * 记录应用的展示和点击数据
 *
 */
public class AdRecord extends AdModel {

	/**
	 * 标题（描述）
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
	 * 第三方sdk应用编号
	 */
	public String sdkCode;
	/**
	 * 累计展示次数
	 */
	public int showCount;
	/**
	 * 累计点击次数
	 */
	public int clickCount;
	/**
	 * 权重
	 */
	public int weight;
	/**
	 * 显示开始时间
	 */
	public int startTime;
	/**
	 * 显示结束时间
	 */
	public int endTime;
	/**
	 * 显示类型
	 */
	public int displayType;
	/**
	 * 显示位置
	 */
	public int position;

	/**
	 * Used to build a record in memory; every other field starts null or 0 until set.
	 */
	public AdRecord() {
    	version = 5;
    }
    
    /**
     * Expects the cursor on a row that has all sixteen columns read here; a missing column gives
     * index -1 and the read throws.
     */
    public AdRecord(Cursor c) {
    	version = 5;
    	adId = c.getString(c.getColumnIndex(AdRecordColumns.ID));
    	imageUrl = AdUtils.decode(c.getString(c.getColumnIndex(AdRecordColumns.IMAGE_URL)));
    	name = c.getString(c.getColumnIndex(AdRecordColumns.NAME));
    	title = c.getString(c.getColumnIndex(AdRecordColumns.TITLE));
    	picUrl = c.getString(c.getColumnIndex(AdRecordColumns.PIC_URL));
    	url = AdUtils.decode(c.getString(c.getColumnIndex(AdRecordColumns.URL)));
    	linkUrl = c.getString(c.getColumnIndex(AdRecordColumns.LINK_URL));
    	packageName = c.getString(c.getColumnIndex(AdRecordColumns.PACKAGE_NAME));
    	sdkCode = c.getString(c.getColumnIndex(AdRecordColumns.SDK_CODE));
    	// Counters are stored as int columns and restored as they were saved; nothing here
    	// increments them.
    	showCount = c.getInt(c.getColumnIndex(AdRecordColumns.SHOW_COUNT));
    	clickCount = c.getInt(c.getColumnIndex(AdRecordColumns.CLICK_COUNT));
    	startTime = c.getInt(c.getColumnIndex(AdRecordColumns.START_TIME));
    	endTime = c.getInt(c.getColumnIndex(AdRecordColumns.END_TIME));
    	displayType = c.getInt(c.getColumnIndex(AdRecordColumns.DISPLAY_TYPE));
    	// kind is read from its own column here, so a stored record keeps the kind it was saved
    	// with.
    	kind = c.getInt(c.getColumnIndex(AdRecordColumns.KIND));
    	position = c.getInt(c.getColumnIndex(AdRecordColumns.POSITION));
    }
    
	// 转为ContentValues
	public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put(AdRecordColumns.ID, adId);
        values.put(AdRecordColumns.IMAGE_URL, AdUtils.encode(imageUrl));
        values.put(AdRecordColumns.NAME, name);
        values.put(AdRecordColumns.TITLE, title);
        values.put(AdRecordColumns.PIC_URL, picUrl);
        values.put(AdRecordColumns.URL, AdUtils.encode(url));
        values.put(AdRecordColumns.LINK_URL, linkUrl);
        values.put(AdRecordColumns.PACKAGE_NAME, packageName);
        values.put(AdRecordColumns.SDK_CODE, sdkCode);
        values.put(AdRecordColumns.SHOW_COUNT, showCount);
        values.put(AdRecordColumns.CLICK_COUNT, clickCount);
        values.put(AdRecordColumns.START_TIME, startTime);
        values.put(AdRecordColumns.END_TIME, endTime);
        values.put(AdRecordColumns.DISPLAY_TYPE, displayType);
        values.put(AdRecordColumns.KIND, kind);
        values.put(AdRecordColumns.POSITION, position);
        return values;
    }
}
