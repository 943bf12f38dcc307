/*
 * Checks that PeldaNia writes its settings into the SDK's private shared preferences: init stores
 * four URLs, and the post-call screen setter stores its flag. Player's AdServerRule is active for
 * every test.
 */
package net.mz.callflakessdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavia.fourwheeled.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;


@RunWith(RobolectricTestRunner.class)
public class PeldaNiaTest {

	@Rule
	public final Player.AdServerRule server = new Player.AdServerRule();

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences(CFConstants.PREFS_NAME_PELDANIA_SDK, Context.MODE_PRIVATE);

	@Test
	public void initStoresTheUrls() throws Exception {
		// Makes Robolectric run AsyncTask background work at once on the test thread, so whatever
		// init starts has already written the preferences when the asserts read them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new PeldaNia(context).init();
		assertEquals("http://1&userAgent=", prefs.getString(CFConstants.PREF_KEY_SEARCH_URL, null));
		// Only the endings are checked for these three URLs. The placement and limit parameters
		// tell them apart, and the "" default turns a missing key into a failed assert instead of
		// a NullPointerException.
		assertTrue(prefs.getString(CFConstants.PREF_KEY_FREE_APPS_URL, "").endsWith("&placement=INAPP_OFFER_WALL&limit=10"));
		assertTrue(prefs.getString(CFConstants.PREF_KEY_DISABLE_URL, "").endsWith("&placement=DEVICE_PAGE&limit=1"));
		assertTrue(prefs.getString(CFConstants.PREF_KEY_AD_BANNER_URL, "").endsWith("&placement=CALLFLAKES&limit=1"));
	}

	@Test
	public void postCallScreenFlagIsStoredBothWays() {
		PeldaNia manager = new PeldaNia(context);
		manager.setEnablePostCallScreen(true);
		// The default is the opposite of the expected value, so a key that was never written fails
		// the assert. The same holds at the next check.
		assertTrue(prefs.getBoolean(CFConstants.PREF_KEY_ENABLE_POST_CALL_SCREEN, false));
		manager.setEnablePostCallScreen(false);
		assertFalse(prefs.getBoolean(CFConstants.PREF_KEY_ENABLE_POST_CALL_SCREEN, true));
	}
}
