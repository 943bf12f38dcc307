/*
 * Int constants for named colors, all sharing the 0x7f05 high part, one distinct value per name.
 */
package com.sellavia.fourwheeled;

public final class ColorRes {
	/**
	 * The 21 values cover 0x7f050000 to 0x7f050014 with no gaps or repeats, but not in declaration
	 * order: transparent holds 0x7f050004 and text_view_contact 0x7f050008, so a new entry would
	 * take 0x7f050015 to stay unique.
	 */
	public static final int shadow_background=0x7f050000;
    public static final int white=0x7f050001;
    public static final int black=0x7f050002;
    public static final int blue=0x7f050003;
    public static final int text_view_contact=0x7f050008;
    public static final int background_adview=0x7f050005;
    public static final int round_shape_terminate_view_contact=0x7f050006;
    public static final int separator_view_contact=0x7f050007;
    public static final int btn_matched_options_text=0x7f050009;
    public static final int background_web_search=0x7f05000a;
    public static final int transparent=0x7f050004;
    public static final int web_search_text=0x7f05000b;
    public static final int powered_by_text=0x7f05000c;
    public static final int welcome_shape_stroke=0x7f05000d;
    public static final int welcome_shape_gradient=0x7f05000e;
    public static final int round_shape_bg_buttons_bottom=0x7f05000f;
    public static final int round_shape_license_stroke=0x7f050010;
    public static final int round_shape_license_background=0x7f050011;
    public static final int color_bg_terminate=0x7f050012;
    public static final int fill_mills=0x7f050013;
    public static final int free_apps=0x7f050014;
}
