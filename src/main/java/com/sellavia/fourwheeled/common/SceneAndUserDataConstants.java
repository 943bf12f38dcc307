/*
 * Repeats Constant's values exactly: scene ids from LOADING 0 through GAME_OVER 4, the 24-entry
 * TOTAL_PATH table, and the user-data tag strings. A tag read from a body equals the same-named
 * constant in either class. Changing a value in one class without the other makes them disagree.
 */
package com.sellavia.fourwheeled.common;

/**
 * Contains Constants used By whole application
 * 
 */
public class SceneAndUserDataConstants {

	public static final int LOADING_SCENE = 0;
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;

	// mapping should be there with levels and total path
	public static final int[] TOTAL_PATH = { 4, 4, 4, 5, 5, 5, 6, 5, 6, 6, 7, 7, 7, 7, 8, 8, 8, 8, 8, 9, 11, 13, 12, 13 };

	public static final String USERDATA_HEAD = "HEAD";
	public static final String USERDATA_BODY = "BODY";
	public static final String USERDATA_FRAME = "FRAME";
	public static final String USERDATA_HAND = "HAND";
	public static final String USERDATA_LEG = "LEG";
	public static final String USERDATA_WHEEL = "WHEEL";
	public static final String USERDATA_REAR_AXEL = "REARAXEL";
	public static final String USERDATA_FRONT_AXEL = "FRONTAXEL";
	public static final String USERDATA_TERRAIN = "TERRAIN";
	public static final String USERDATA_BOOST = "BOOST";
}
