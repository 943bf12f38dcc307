/*
 * Exercises the SDK's request side against a local ad server rule: the post-call settings URLs,
 * loads through ItemLoader and HomepageTask, query building, device id storage and response
 * parsing. AsyncTask work runs at once on the test thread, and results arrive only when the main
 * looper is idled. This lets load() check that a second load is refused mid-flight. The listener
 * appends each outcome to heard, and a failure entry carries the loader's private error message,
 * read by reflection.
 */
package com.peldania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.peldania.android.base.StartAppSettings;
import com.peldania.android.loader.ItemLoader;
import com.peldania.android.loader.LoadListener;
import com.peldania.android.loader.Loader;
import com.peldania.android.model.AdPreferences;
import com.peldania.android.model.HomepageResponse;
import com.peldania.android.model.RequestParams;
import com.peldania.android.net.ResponseParser;
import com.peldania.android.task.HomepageTask;
import com.peldania.android.util.Encryptor;
import com.peldania.android.util.PreferenceStore;
import com.peldania.android.util.SdkException;
import com.peldania.android.util.SdkUtils;
import com.sellavia.fourwheeled.Player;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;


/** StartApp's request code against the stand-in ad server; item loads run on the test's thread. */
@RunWith(RobolectricTestRunner.class)
public class PostCallTest {

	private Context context;
	@Rule
	public final Player.AdServerRule server = new Player.AdServerRule();
	private String heard = "";
	private final LoadListener listener = new LoadListener() {
		public void onLoaded(Loader loader) {
			heard += "loaded ";
		}

		public void onFailed(Loader loader) {
			heard += "failed:" + ReflectionHelpers.getField(loader, "errorMessage") + " ";
		}
	};

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Background work now runs synchronously inside execute, while posted results wait for the
		// paused main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Loads (refused again while under way), then delivers the result on the main looper. */
	private ItemLoader load(ItemLoader loader) {
		assertTrue(loader.load(new AdPreferences(), listener));
		// Refused because the state leaves PROCESSING only when the posted result runs at the idle
		// below.
		assertFalse(loader.load(new AdPreferences(), listener));
		shadowOf(Looper.getMainLooper()).idle();
		return loader;
	}

	@Test
	public void settingsCarryTheRequestParameters() {
		// The settings read the user agent from this stored key; its space and plus exercise the
		// URL encoding below.
		PreferenceStore.putString(context, "User-Agent", "Test Agent+1");
		StartAppSettings settings = new PostCallWrapper(context, new AdPreferences()).setSettings();
		// The plus comes out as %20 here but as %2B in the offer wall URL, so the two URLs encode
		// the agent differently.
		assertEquals("http://1&userAgent=Test%20Agent%201", settings.getSearchUrl());
		String offerwall = settings.getOfferwallUrl();
		assertTrue(offerwall, offerwall.startsWith("http://1?publisherId=100000000&productId=200000000&os=android&"));
		assertTrue(offerwall, offerwall.endsWith("&userAgent=Test%20Agent%2B1&referrerPublisherId=109682855&referrerProductId=209468861&width=0&height=0&placement=INAPP_OFFER_WALL&limit=10"));
		// Each URL ends with its own size, placement and limit: offer wall 0x0 with 10, banner
		// 1024x768 with 1, disable page 0x0 with 1.
		assertTrue(settings.getBannerUrl(), settings.getBannerUrl().endsWith("&width=1024&height=768&placement=CALLFLAKES&limit=1"));
		assertTrue(settings.getDisableUrl(), settings.getDisableUrl().endsWith("&width=0&height=0&placement=DEVICE_PAGE&limit=1"));
	}

	@Test
	public void settingsFallBackToTheShortQueryWithoutIds() {
		Bundle metaData = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
		// A blank value counts as absent, as the next assertion shows.
		metaData.putString("com.startapp.android.DEV_ID", " ");
		metaData.remove("com.startapp.android.APP_ID");
		assertNull(SdkUtils.getMetaDataValue(context, "com.startapp.android.DEV_ID"));
		StartAppSettings settings = new PostCallWrapper(context, new AdPreferences()).setSettings();
		// Without ids the URLs use this short query: literal null ids, REFERRER_ID placeholders
		// and the placement last, with no size or limit.
		String query = "?publisherId=null&productId=null&referrerPublisherId=REFERRER_ID&referrerProductId=REFERRER_ID&os=android&placement=";
		assertEquals("http://1" + query + "INAPP_OFFER_WALL", settings.getOfferwallUrl());
		assertEquals("http://1" + query + "CALLFLAKES", settings.getBannerUrl());
		// Building the settings sends nothing to the server.
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void loadKeepsTheItemsAndSendsTheirTracking() {
		ItemLoader loader = load(new ItemLoader(context));
		assertEquals(Loader.State.READY, ReflectionHelpers.getField(loader, "state"));
		assertEquals(1, loader.getItems().size());
		// A successful load also sends a tracking GET carrying the item's ad id.
		assertTrue(server.requests().toString(), server.requests().contains("GET http://1/tracking?adId=ad1 HTTP/1.1"));
		assertEquals("loaded ", heard);
		// A HomepageTask run by hand with the same loader and listener reports to the listener
		// again at the next idle.
		new HomepageTask(context, loader, new AdPreferences(), listener).execute();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("loaded loaded ", heard);
	}

	@Test
	public void invalidOrEmptyAnswerFails() {
		ItemLoader loader = load(new ItemLoader(context));
		// Changing the stored devId changes the server's answer, and the two failures below follow
		// from it.
		PreferenceStore.putString(context, "devId", "invalid");
		// A failed load returns the state to UN_INITIALIZED rather than READY, which is why the
		// next load is accepted.
		assertEquals(Loader.State.UN_INITIALIZED, ReflectionHelpers.getField(load(loader), "state"));
		PreferenceStore.putString(context, "devId", "empty");
		assertEquals(Loader.State.UN_INITIALIZED, ReflectionHelpers.getField(load(loader), "state"));
		// The item from the first successful load is gone after the failures.
		assertTrue(loader.getItems().isEmpty());
		assertEquals("loaded failed:No ads failed:Empty Response ", heard);
		// Only the successful load sent tracking.
		assertEquals(1, server.requests().stream().filter(r -> r.contains("/tracking")).count());
	}

	@Test
	public void queryEncodesRepeatsAndLeavesOutUnsetValues() throws Exception {
		RequestParams params = new RequestParams();
		params.populate(context);
		AdPreferences preferences = new AdPreferences();
		params.setPreferences(preferences, AdPreferences.Placement.INAPP_BANNER);
		String query = params.toQueryString();
		// limit is sent even when 0, while age, gender and test mode are dropped when unset.
		assertTrue(query, query.endsWith("&placement=INAPP_BANNER&limit=0"));
		preferences.setKeywords("red car+");
		preferences.setAge(30);
		preferences.addCategory("a b");
		preferences.addCategory("c");
		// The preferences were changed after setPreferences and the query reflects it, so values
		// are read when the query is built.
		query = params.toQueryString();
		// Spaces encode as %20 and the plus as %2B, and each category repeats the categories key.
		assertTrue(query, query.contains("&limit=0&age=30&keywords=red%20car%2B&categories="));
		assertTrue(query, query.contains("categories=a%20b") && query.contains("categories=c") && !query.contains("gender"));
		params.setPublisherId(null);
		// A null publisher id makes the query fail, so base fields are required while unset
		// preferences are simply left out.
		assertThrows(SdkException.class, params::toQueryString);
	}

	@Test
	public void deviceIdIsMadeOnceAndLegacyIdMigrated() {
		SharedPreferences prefs = context.getSharedPreferences("com.postcallsdk.android", Context.MODE_PRIVATE);
		// With no stored id a fallback is made and kept under ENC_DUMMY_ID, so the second call
		// returns the same value.
		String fallback = SdkUtils.getDeviceId(context);
		assertNotNull(fallback);
		assertEquals(fallback, SdkUtils.getDeviceId(context));
		assertEquals(fallback, prefs.getString("ENC_DUMMY_ID", null));
		// A plain DEVICE_ID takes precedence over the fallback: it is hashed with Encryptor, kept
		// under ENC_DEVICE_ID, and the plain key is removed.
		prefs.edit().putString("DEVICE_ID", "legacy").commit();
		String migrated = Encryptor.encrypt("legacy");
		assertEquals(migrated, SdkUtils.getDeviceId(context));
		assertEquals(migrated, prefs.getString("ENC_DEVICE_ID", null));
		assertFalse(prefs.contains("DEVICE_ID"));
		// After DEVICE_ID is gone the same hash is still returned, read from ENC_DEVICE_ID.
		assertEquals(migrated, SdkUtils.getDeviceId(context));
	}

	@Test
	public void parserRejectsBadJsonAndGivesNullForEmpty() throws Exception {
		// Malformed JSON is an error, while empty or null text means no response.
		assertThrows(SdkException.class, () -> ResponseParser.INSTANCE.parse("{bad", HomepageResponse.class));
		assertNull(ResponseParser.INSTANCE.parse("", HomepageResponse.class));
		assertNull(ResponseParser.INSTANCE.parse(null, HomepageResponse.class));
	}
}
