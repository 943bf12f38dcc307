/*
 * Supplies the sixteen column names of the record table; the model test reflects over these
 * constants to create the table, then checks that AdRecord writes and reads every stored field
 * through it.
 */
package com.melnefen.newad.core.db;

/**
 * Column names of the table of ad show and click records.
 */
public interface AdRecordColumns {
	String ID = "id";
	String IMAGE_URL = "image_url";
	String NAME = "name";
	String TITLE = "title";
	String PIC_URL = "pic_url";
	String URL = "url";
	String LINK_URL = "link_url";
	String PACKAGE_NAME = "package_name";
	String SDK_CODE = "sdk_code";
	String SHOW_COUNT = "show_count";
	String CLICK_COUNT = "click_count";
	String START_TIME = "start_time";
	String END_TIME = "end_time";
	String DISPLAY_TYPE = "display_type";
	String KIND = "kind";
	String POSITION = "position";
}
