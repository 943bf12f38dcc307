/*
 * Holds a third-party ad entry parsed from a server JSON object or read from a database row, and
 * converts it back to ContentValues. Both constructors fix version at 6, which is not stored.
 * Booleans are kept as 1 or 0 in the row and in the JSON install and wifiauto keys; url and
 * imageUrl go through AdUtils.encode on write and AdUtils.decode on read.
 */
package com.melnefen.newad.core.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.melnefen.newad.core.db.AdInfoColumns;
import com.melnefen.newad.core.util.AdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存第三方广告的信息
 *
 */
public class AdInfo extends AdModel {
	/**
	 * Defaults to true; the JSON constructor never sets it, so only a stored row can make it
	 * false.
	 */
	public boolean autoOpen = true;
	/**
	 * 广告类型
	 */
	public String type;

	/**
	 * 广告简介
	 */
	public String intro;
	/**
	 * 第三方sdk应用编号
	 */
	public String sdkCode;
	/**
	 * 标记当前设备是否已安装该广告
	 */
	public boolean installed;
	/**
	 *是否wifi状态下自动安装
	 */
	public boolean wifiAuto = false;

	
	/**
	 * A JSONException from any missing required key is caught, leaving that field and every later
	 * one at its default; for example without install, installed and wifiAuto both stay false.
	 */
	public AdInfo(JSONObject jsonObject) {  
		version = 6;
		try { 
			adId = jsonObject.getString("id");  
			name = jsonObject.getString("name");
			type = jsonObject.getString("type");  
			url = jsonObject.getString("url");  
			// The icon address comes from the JSON key icon.
			imageUrl = jsonObject.getString("icon");
			if(jsonObject.has("packname")){
				packageName = jsonObject.getString("packname");
			}
			intro = jsonObject.getString("intro");
			sdkCode = jsonObject.getString("sdkcode");
			// Only the value 1 means true; 0 or any other number gives false.
			installed = jsonObject.getInt("install")==1;
			wifiAuto = jsonObject.getInt("wifiauto")==1;
		} catch (JSONException e) { 
			e.printStackTrace();  
		} 
	}
	public AdInfo(Cursor cursor){
		version = 6;
		adId = cursor.getString(cursor.getColumnIndex(AdInfoColumns.ID));
		name = cursor.getString(cursor.getColumnIndex(AdInfoColumns.NAME));
		type = cursor.getString(cursor.getColumnIndex(AdInfoColumns.TYPE));
		url = AdUtils.decode(cursor.getString(cursor.getColumnIndex(AdInfoColumns.URL)));
		imageUrl = AdUtils.decode(cursor.getString(cursor.getColumnIndex(AdInfoColumns.IMAGE_URL)));
		packageName = cursor.getString(cursor.getColumnIndex(AdInfoColumns.PACKAGE_NAME));
		intro = cursor.getString(cursor.getColumnIndex(AdInfoColumns.INTRO));
		sdkCode = cursor.getString(cursor.getColumnIndex(AdInfoColumns.SDK_CODE));
		installed = cursor.getInt(cursor.getColumnIndex(AdInfoColumns.INSTALLED))==1;
		autoOpen = cursor.getInt(cursor.getColumnIndex(AdInfoColumns.AUTO_OPEN))==1;
		wifiAuto = cursor.getInt(cursor.getColumnIndex(AdInfoColumns.WIFI_AUTO))==1;
	}
	
	// 转为ContentValues
	public ContentValues toContentValues() {
		final ContentValues values = new ContentValues();
		values.put(AdInfoColumns.ID, adId);
		values.put(AdInfoColumns.NAME, name);
		values.put(AdInfoColumns.TYPE, type);
		values.put(AdInfoColumns.URL, AdUtils.encode(url));
		values.put(AdInfoColumns.IMAGE_URL, AdUtils.encode(imageUrl));
		values.put(AdInfoColumns.PACKAGE_NAME, packageName);		
		values.put(AdInfoColumns.INTRO, intro);
		values.put(AdInfoColumns.SDK_CODE, sdkCode);
		values.put(AdInfoColumns.INSTALLED, installed ? 1:0);
		values.put(AdInfoColumns.AUTO_OPEN, autoOpen ? 1 : 0);
		values.put(AdInfoColumns.WIFI_AUTO, wifiAuto ? 1:0);
		return values;
    }
}
