/*
 * Holds integer identifiers for drawable images as public compile-time constants, so other classes
 * refer to them by name rather than by raw number; the class has only static fields and no
 * methods.
 */
package net.mz.callflakessdk;

/**
 * Values rise by one in declaration order, which is also alphabetical order, starting at
 * 2130837504 (0x7f020000), with two values skipped. The compiler does not check this ordering; it
 * is only a pattern the values follow.
 */
public final class DrawableIds {

	/**
	 * Each field is static final with a constant initializer, so javac copies the value into every
	 * class that reads it. A changed number here takes effect in those callers only after they are
	 * recompiled.
	 */
	public static final int back_btn = 2130837504;

	public static final int bg = 2130837505;

	public static final int bg_terminate = 2130837506;

	public static final int btn_accept_selected = 2130837507;

	public static final int btn_accept_unselected = 2130837508;

	public static final int btn_call_selected = 2130837509;

	public static final int btn_call_unselected = 2130837510;

	public static final int btn_close = 2130837511;

	public static final int btn_close_pressed = 2130837512;

	public static final int btn_mail_selected = 2130837513;

	public static final int btn_mail_unselected = 2130837514;

	public static final int btn_meeting_selected = 2130837515;

	public static final int btn_meeting_unselected = 2130837516;

	public static final int btn_no_selected = 2130837517;

	public static final int btn_no_thanks_selected = 2130837518;

	public static final int btn_no_thanks_unselected = 2130837519;

	public static final int btn_okay_selected = 2130837520;

	public static final int btn_okay_unselected = 2130837521;

	public static final int btn_text_selected = 2130837522;

	public static final int btn_text_unselected = 2130837523;

	public static final int btn_toggle_off = 2130837524;

	public static final int btn_toggle_on = 2130837525;

	public static final int bubble_black = 2130837526;

	public static final int buttons_background = 2130837527;

	public static final int contact_photo = 2130837528;

	public static final int freeapps_btn = 2130837529;

	public static final int freeapps_btn_pressed = 2130837530;

	/**
	 * 2130837531 is unused, so this entry is 2130837532 rather than the next number after
	 * freeapps_btn_pressed.
	 */
	public static final int ic_add_to_contact = 2130837532;

	public static final int ic_check_mark = 2130837533;

	public static final int ic_clock = 2130837534;

	/**
	 * The second skipped value, 2130837535, comes just before this one, so this entry is
	 * 2130837536.
	 */
	public static final int ic_privacy_policy_welcome = 2130837536;

	public static final int ic_share = 2130837537;

	public static final int ic_terms_of_use_welcome = 2130837538;

	public static final int ic_tos_call_back = 2130837539;

	public static final int ic_tos_search_web = 2130837540;

	public static final int ic_tos_send_email = 2130837541;

	public static final int ic_tos_send_sms = 2130837542;

	public static final int ic_tos_set_meeting = 2130837543;

	public static final int ic_user_unknown = 2130837544;

	public static final int search_icon = 2130837545;

	public static final int search_web = 2130837546;

	/**
	 * The selector_btn_ run continues the same count as the btn_ entries above it, so no two
	 * fields in the class share a value.
	 */
	public static final int selector_btn_accept = 2130837547;

	public static final int selector_btn_call = 2130837548;

	public static final int selector_btn_close = 2130837549;

	public static final int selector_btn_freeaps = 2130837550;

	public static final int selector_btn_mail = 2130837551;

	public static final int selector_btn_meeting = 2130837552;

	public static final int selector_btn_no = 2130837553;

	public static final int selector_btn_no_thanks = 2130837554;

	public static final int selector_btn_okay = 2130837555;

	public static final int selector_btn_text = 2130837556;

	public static final int selector_btn_toggle = 2130837557;

	public static final int shape_round_bg_buttons = 2130837558;

	public static final int shape_round_black = 2130837559;

	public static final int shape_round_license_agreement = 2130837560;

	public static final int shape_round_white = 2130837561;

	public static final int text_box = 2130837562;
}
