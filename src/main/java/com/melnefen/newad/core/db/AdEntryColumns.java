/*
 * The values serve both as SQL column names and as ContentValues keys; the model test builds its
 * table from all fourteen constants by reflection, so each new constant becomes a column.
 */
package com.melnefen.newad.core.db;

/**
 * Column names of the table of cached app-suite entries.
 */
public interface AdEntryColumns {
	String ID = "id";
	String TITLE = "title";
	String LINK_URL = "link_url";
	String WIDTH = "width";
	String HEIGHT = "height";
	String IMAGE_URL = "image_url";
	String NAME = "name";
	String PIC_URL = "pic_url";
	String URL = "url";
	String PACKAGE_NAME = "package_name";
	String SORT_ORDER = "sort_order";
	String DAY_LIMIT = "day_limit";
	String WEEK_LIMIT = "week_limit";
	String ENABLED = "enabled";
}
