/*
 * Collects the string keys, names, codes and timings shared by the core package in one holder that
 * cannot be instantiated. Because the class is package-private, only classes in
 * net.mz.callflakessdk.core can see it.
 */
package net.mz.callflakessdk.core;

final class CFConstants {
    /**
     * Throwing here also blocks instances created through reflection after the private constructor
     * is made accessible.
     */
    private CFConstants() {
        throw new UnsupportedOperationException("This class is non-instantiable");
    }

    public static final String PREFS_NAME_PELDANIA_SDK = "PeldaNiaSDK";

    /**
     * The log tag is the same string as the preferences name, so changing one changes both.
     */
    public static final String TAG = PREFS_NAME_PELDANIA_SDK;

    /**
     * This is the only non-final field, so it is not inlined into callers. A value assigned at run
     * time is seen by every later reader, unlike the constants around it.
     */
    public static boolean LOGGING_ENABLED = true;

    public static final String INTENT_KEY_PELDANIA_SDK = "PELDANIA_SDK";

    public static final String PHONE_CALL_FINISH_RECEIVER_NAME = "net.mz.postcallmanagersdk.ActivityCallTerminate.FinishReceiver";

    /**
     * Preference keys are matched by exact text, so editing one of these strings stops reads from
     * finding values stored under the old text.
     */
    public static final String PREF_KEY_DEVICE_ID = "DEVICE_ID";

    public static final String PREF_KEY_APP_NAME = "APP_NAME";

    public static final String PREF_KEY_STARTAPP_BANNER = "STARTAPP_BANNER";

    public static final String PREF_KEY_SEARCH_URL = "SEARCH_URL";

    public static final String PREF_KEY_FREE_APPS_URL = "FREE_APPS_URL";

    public static final String PREF_KEY_DISABLE_URL = "DISABLE_URL";

    public static final String PREF_KEY_AD_BANNER_URL = "AD_BANNER_URL";

    public static final String PREF_KEY_USER_ACCEPT_SHOWN = "USER_ACCEPT_SHOWN";

    public static final String WAKELOCK_NAME_UNLOCK_SCREEN = "PeldaNiaSDKScreenUnlock";

    /**
     * 20000 ms is 20 seconds.
     */
    public static final long MSECS_BEFORE_CALL_TERMINATE_AUTOHIDE = 20000L;

    public static final String APPWALL_CLOSE_BUTTON_NAME = "close_button.png";

    public static final String PREF_KEY_ENABLE_POST_CALL_SCREEN = "ENABLE_POST_CALL_SCREEN";

    /**
     * This shares the value 1 with CALL_ACTION_CALL, so the two cannot be told apart by number if
     * they reach the same comparison.
     */
    public static final int INTENT_ACTION_CALL_FINISHED = 1;

    public final static int POST_CALL_SCREEN_APPEARANCES_COUNT_DEFAULT = 0;

    public final static String INTENT_KEY_CALL_FINISHED = "CALL_FINISHED";

    public final static String INTENT_KEY_PHONE_NUMBER = "PHONE_NUMBER";

    public final static int CALL_ACTION_CALL = 1;

    /**
     * These two fully qualified receiver names differ only in one package segment, core versus
     * receivers.
     */
    public final static String PHONE_STATE_RECEIVER_NAME = "net.mz.callflakessdk.core.ReceiverCall";

    public final static String PHONE_STATE_RECEIVER_NAME_EXTRA = "net.mz.callflakessdk.receivers.ReceiverCall";

    public final static String USER_AGENT = "Mozilla/6.0 (Windows NT 6.2; WOW64; rv:16.0.1) Gecko/20121011 Firefox/16.0.1";

    public static final String INTENT_KEY_BANNER_URL = "BANNER_URL";

    public static final String INTENT_KEY_BANNER_REDIRECT = "BANNER_REDIRECT";

    public static final String DOWNLOAD_STARTAPP_BANNER = "DOWNLOAD_STARTAPP_BANNER";

    public static final String INTENT_ACTION_SHARE = "SHARE";

    public static final String INTENT_BANNER_CACHING_SERVICE_ACTION = "BANNER_CACHING";

    /**
     * The two request codes differ, so a returned result can be matched to the request that
     * started it.
     */
    public final static int REQUEST_CODE_PICK_CONTACT = 29272;

    public final static int REQUEST_CODE_SEND_EMAIL = 46545;

    public final static String PREF_KEY_APP_SHARE_INTENT = "APP_SHARE_INTENT";

    public final static String PREF_KEY_APP_SHARE_INTENT_FLAGS = "APP_SHARE_INTENT_FLAGS";

    public final static String URL_AUTO_COMPLETE = "http://1";

    /**
     * Min delay between requests to get autocomplete data in ms
     */
    public final static long MSECS_BETWEEN_AUTOCOMPLETE_REQUESTS = 1000;

}
