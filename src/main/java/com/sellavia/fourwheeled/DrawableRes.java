/*
 * Int constants for named images and shapes, all sharing the 0x7f02 high part. Button images are
 * declared next to each other under btn_ names, followed by icon entries under ic_, a run of
 * selector_btn_ names and a run of shape_ names. Each name maps to exactly one value and no value
 * is reused.
 */
package com.sellavia.fourwheeled;

public final class DrawableRes {
	/**
	 * Entries are in alphabetical order and each value is one more than the one before, from
	 * 0x7f020000 to 0x7f02003a, 59 in all; inserting a name mid-list would mean renumbering every
	 * entry after it to keep both orders.
	 */
	public static final int back_btn=0x7f020000;
    public static final int bg=0x7f020001;
    public static final int bg_terminate=0x7f020002;
    /**
     * Most button names come as a _selected and _unselected pair, while btn_close and freeapps_btn
     * pair with a _pressed variant and btn_toggle has _off and _on.
     */
    public static final int btn_accept_selected=0x7f020003;
    public static final int btn_accept_unselected=0x7f020004;
    public static final int btn_call_selected=0x7f020005;
    public static final int btn_call_unselected=0x7f020006;
    public static final int btn_close=0x7f020007;
    public static final int btn_close_pressed=0x7f020008;
    public static final int btn_mail_selected=0x7f020009;
    public static final int btn_mail_unselected=0x7f02000a;
    public static final int btn_meeting_selected=0x7f02000b;
    public static final int btn_meeting_unselected=0x7f02000c;
    public static final int btn_no_selected=0x7f02000d;
    public static final int btn_no_thanks_selected=0x7f02000e;
    public static final int btn_no_thanks_unselected=0x7f02000f;
    public static final int btn_okay_selected=0x7f020010;
    public static final int btn_okay_unselected=0x7f020011;
    public static final int btn_text_selected=0x7f020012;
    public static final int btn_text_unselected=0x7f020013;
    public static final int btn_toggle_off=0x7f020014;
    public static final int btn_toggle_on=0x7f020015;
    public static final int bubble_black=0x7f020016;
    public static final int buttons_background=0x7f020017;
    public static final int contact_photo=0x7f020018;
    public static final int freeapps_btn=0x7f020019;
    public static final int freeapps_btn_pressed=0x7f02001a;
    /**
     * Fourteen ic_ entries run from ic_action_search to ic_user_unknown.
     */
    public static final int ic_action_search=0x7f02001b;
    public static final int ic_add_to_contact=0x7f02001c;
    public static final int ic_check_mark=0x7f02001d;
    public static final int ic_clock=0x7f02001e;
    public static final int ic_launcher=0x7f02001f;
    public static final int ic_privacy_policy_welcome=0x7f020020;
    public static final int ic_share=0x7f020021;
    public static final int ic_terms_of_use_welcome=0x7f020022;
    public static final int ic_tos_call_back=0x7f020023;
    public static final int ic_tos_search_web=0x7f020024;
    public static final int ic_tos_send_email=0x7f020025;
    public static final int ic_tos_send_sms=0x7f020026;
    public static final int ic_tos_set_meeting=0x7f020027;
    public static final int ic_user_unknown=0x7f020028;
    public static final int search_icon=0x7f020029;
    public static final int search_web=0x7f02002a;
    /**
     * The selector_btn_ run holds eleven names, from accept to toggle, matching the button names
     * declared above.
     */
    public static final int selector_btn_accept=0x7f02002b;
    public static final int selector_btn_call=0x7f02002c;
    public static final int selector_btn_close=0x7f02002d;
    public static final int selector_btn_freeaps=0x7f02002e;
    public static final int selector_btn_mail=0x7f02002f;
    public static final int selector_btn_meeting=0x7f020030;
    public static final int selector_btn_no=0x7f020031;
    public static final int selector_btn_no_thanks=0x7f020032;
    public static final int selector_btn_okay=0x7f020033;
    public static final int selector_btn_text=0x7f020034;
    public static final int selector_btn_toggle=0x7f020035;
    /**
     * Four shape_ entries take 0x7f020036 to 0x7f020039.
     */
    public static final int shape_round_bg_buttons=0x7f020036;
    public static final int shape_round_black=0x7f020037;
    public static final int shape_round_license_agreement=0x7f020038;
    public static final int shape_round_white=0x7f020039;
    public static final int text_box=0x7f02003a;
}
