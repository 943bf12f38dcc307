/*
 * Int resource id constants for color resources, one per color name, for looking colors up through
 * Android resources.
 */
package net.mz.callflakessdk;

public final class ColorRes {
	/**
	 * These are compile-time constants, so code using them has the numbers inlined. Editing a
	 * value here takes effect only after the callers are recompiled. Fields are listed by name,
	 * not by value.
	 */
	public static final int background_adview = 2131034117;
	public static final int background_web_search = 2131034122;
	public static final int black = 2131034114;
	public static final int blue = 2131034115;
	public static final int btn_matched_options_text = 2131034121;
	public static final int color_bg_terminate = 2131034130;
	public static final int fill_mills = 2131034131;
	public static final int free_apps = 2131034132;
	public static final int powered_by_text = 2131034124;
	public static final int round_shape_bg_buttons_bottom = 2131034127;
	public static final int round_shape_license_background = 2131034129;
	public static final int round_shape_license_stroke = 2131034128;
	public static final int round_shape_terminate_view_contact = 2131034118;
	public static final int separator_view_contact = 2131034119;
	public static final int shadow_background = 2131034112;
	public static final int text_view_contact = 2131034120;
	public static final int transparent = 2131034116;
	public static final int web_search_text = 2131034123;
	public static final int welcome_shape_gradient = 2131034126;
	public static final int welcome_shape_stroke = 2131034125;
	public static final int white = 2131034113;
}
