/*
 * Holds integer identifiers for views as public compile-time constants, written in hexadecimal
 * unlike the decimal values in DrawableIds.
 */
package net.mz.callflakessdk;

/**
 * The 40 fields are listed alphabetically rather than by value, yet together they use every number
 * from 0x7f090000 to 0x7f090027 exactly once. A new entry stays distinct only with a value outside
 * that run, such as 0x7f090028.
 */
public final class ViewIds {

	/**
	 * The upper bits 0x7f09 differ from the 0x7f02 prefix of every DrawableIds value (2130837504
	 * is 0x7f020000), so no view id equals a drawable id.
	 */
	public static final int btnCall = 0x7f090013;

	public static final int btnDisableSmartCall = 0x7f090006;

	public static final int btnDisableSmartCallNo = 0x7f090020;

	public static final int btnDisableSmartCallYes = 0x7f09001f;

	public static final int btnEmail = 0x7f090014;

	public static final int btnMeeting = 0x7f090015;

	public static final int btnNoThanks = 0x7f090022;

	public static final int btnOkay = 0x7f090023;

	public static final int btnRewards = 0x7f090018;

	public static final int btnText = 0x7f090012;

	public static final int imgAddContact = 0x7f09000c;

	public static final int imgClose = 0x7f090004;

	public static final int imgSearchIcon = 0x7f09001d;

	public static final int imgUserPhoto = 0x7f09000b;

	public static final int llActionsHolder = 0x7f09000e;

	public static final int llAds = 0x7f090019;

	public static final int llCallTerminateClose = 0x7f090003;

	public static final int llCallTerminatePowered = 0x7f090016;

	public static final int llCallTerminateWebSearch = 0x7f09001b;

	public static final int llDisableSmartCall = 0x7f090005;

	public static final int llDisableSmartCallConfirm = 0x7f09001e;

	public static final int llLicense = 0x7f090026;

	public static final int llUserAcceptText = 0x7f090024;

	public static final int llUserPhoto = 0x7f09000a;

	public static final int llUserPhotoViewContact = 0x7f090009;

	public static final int llWebSearchShadow = 0x7f09001a;

	public static final int llYesNoButtons = 0x7f090021;

	public static final int rlCallTerminate = 0x7f090001;

	public static final int rlCallTerminateChild = 0x7f090002;

	public static final int rlPhotos = 0x7f090008;

	public static final int rlUserInfo = 0x7f090007;

	public static final int svLicense = 0x7f090025;

	public static final int textView1 = 0x7f09000d;

	public static final int tlActions = 0x7f090011;

	public static final int txtPowered = 0x7f090017;

	public static final int txtTOS = 0x7f090027;

	public static final int txtTime = 0x7f09000f;

	public static final int txtUserName = 0x7f090010;

	public static final int txtWebSearch = 0x7f09001c;

	/**
	 * This is the lowest value in the class, 0x7f090000; txtTOS holds the highest, 0x7f090027.
	 */
	public static final int wvAppWall = 0x7f090000;
}
