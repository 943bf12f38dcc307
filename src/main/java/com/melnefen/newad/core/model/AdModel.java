/*
 * Holds the fields shared by the ad models here; subclasses fill them from JSON, a database row or
 * another AdModel.
 */
package com.melnefen.newad.core.model;

import java.io.Serializable;

public abstract class AdModel implements Serializable {
	public String adId;
	/**
	 * 应用类型
	 */
	public int kind;
	/**
	 * 应用名称
	 */
	public String name;
	/**
	 * 下载地址
	 */
	public String url;
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 图标地址
	 */
	public String imageUrl;
	/**
	 * 数据版本号
	 */
	public int version;
	
	protected AdModel() {
		
	}
}
