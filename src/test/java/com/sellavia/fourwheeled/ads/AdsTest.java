/*
 * Tests AdParsing, the config loader behind the game's ads, against a local ad server that
 * Player.AdServerRule starts for each test as the HTTP proxy. Some tests call loadAdvertisement on
 * a bare Activity through Result, which records the callbacks. Others launch DoodleByke through
 * Player and inspect the ad layout, the content view's child 1, which ends up holding three ad
 * views. InterstitialAd.show is shadowed to count calls, reflection reads private fields of
 * AdConstants, AdParsing and DoodleByke, and await spins the main looper while background loading
 * finishes.
 */
package com.sellavia.fourwheeled.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.Player;
import com.sellavia.fourwheeled.R;
import com.startapp.android.publish.banner.Banner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;


/** The ad config, the networks it starts, the in-house ads and the exit ad, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.ShadowInterstitialAd.class, instrumentedPackages = "com.google.ads")
public class AdsTest {

	/** Counts the times the AdMob stand-in's interstitial is shown. */
	@Implements(InterstitialAd.class)
	public static class ShadowInterstitialAd {
		/**
		 * A separate counter on each InterstitialAd's shadow, read through Shadow.extract in
		 * shown.
		 */
		int shown;

		@Implementation
		protected void show() {
			shown++;
		}
	}

	/**
	 * Collects AdParsing's callbacks: error sets failed, loaded keeps the AdConstants and the
	 * in-house callback keeps the view; load waits only on the first two.
	 */
	static class Result implements AdParsing.OnAdvertisementLoaded, AdParsing.OnInHouseAdvertisementLoaded {
		final AdParsing parsing = new AdParsing();
		AdConstants constants;
		boolean failed;
		String error;
		View banner;

		public void error(String errorMsg) {
			error = errorMsg;
			// failed is set even when errorMsg is null, which is how the offline case is told
			// apart from other failures.
			failed = true;
		}

		public void loaded(AdConstants adConstants, String jsonData) {
			constants = adConstants;
		}

		public void inHouseBannerLoaded(boolean isInHouse, View view) {
			banner = view;
		}
	}

	// Config switch, the AdConstants field it sets, and the value config.json gives it.
	private static final Object[][] FLAGS = { { "AdMobBanners", "AD_MOB_BANNER", true },
			{ "AdMobInterstitials", "AD_MOB_INTERSTITIALS", true }, { "LeadBoltBanners", "BANNER_ADS_SECTION_ID", "9001" },
			{ "InHouseBanners", "IN_HOUSE_AD_BANNER", true }, { "LeadBoltAdvancedOverlays", "ADVANCED_OVERLAYS_ADS_SECTION_ID", "9002" },
			{ "InHouseInterstitials", "IN_HOUSE_AD_INTERSTITIALS", true }, { "LeadBoltAppWalls", "APP_WALL_ADS_SECTION_ID", "9003" },
			{ "LeadBoltAudioAds", "AUDIO_ADS_SECTION_ID", "9004" }, { "LeadBoltEntryAds", "ENTRY_ADS_SECTION_ID", "9005" },
			{ "LeadBoltExitAds", "EXIT_ADS_SECTION_ID", "9006" }, { "LeadBoltInterstitials", "INTERSTITIALS_ADS_SECTION_ID", "9007" },
			{ "LeadBoltAlertAds", "ALERT_ADS_SECTION_ID", "9008" }, { "StartAppBannerAds", "START_APP_BANNER", true },
			{ "StartAppExitAds", "START_APP_EXIT", true }, { "StartAppInterstitialAds", "START_APP_INTERSTITIALS", true },
			{ "StartAppPeldaNia", "START_APP_POST_CALL", true }, { "StartAppSearchBox", "START_APP_SEARCH_BOX", true } };

	/**
	 * A request line prefix as the server records it; the HTTP version follows the trailing space.
	 */
	private static final String CONFIG_URL = "GET http://api.anruan.com/update_one.php?pa=com.g365.lockscreencom.sellavia.fourwheeled ";

	@Rule
	public final Player.AdServerRule server = new Player.AdServerRule();

	@Test
	public void storedConfigIsUsedWithoutFetchAndOnlyOneSwitchesOn() throws Exception {
		JSONObject config = new JSONObject(file("config.json"));
		// Sets each odd-indexed switch to the string "true". The check below expects those fields
		// off and the even-indexed ones at config.json's values, so that string does not count as
		// on.
		for (int i = 1; i < FLAGS.length; i += 2)
			config.getJSONArray("Data").getJSONObject(0).put((String) FLAGS[i][0], "true");
		// Passing the config as data makes AdParsing use it without a request, as the empty
		// request list confirms.
		Result r = load(activity(), config.toString(), false);
		// Also waits for the in-house banner, so any image download would be recorded before the
		// requests are checked.
		await(() -> r.banner != null);
		assertEquals(List.of(), server.requests());
		for (int i = 0; i < FLAGS.length; i++)
			assertEquals((String) FLAGS[i][1], i % 2 == 0 ? FLAGS[i][2] : off(FLAGS[i]), field(AdConstants.class, r.constants, (String) FLAGS[i][1]));
		assertEquals("a1admobpublisher", r.constants.AD_MOB_PUBLISHER_ID);
		assertEquals("201", r.constants.START_APP_APPLICATION_ID);
		assertEquals("101", r.constants.START_APP_DEVELOPER_ID);
	}

	@Test
	public void otherStatusGivesDefaultsAndBadAnswersReachError() throws Exception {
		Activity activity = activity();
		// A Status other than success yields AdConstants with every switch off and an empty
		// publisher id rather than an error.
		Result other = load(activity, file("config.json").replace("success", "failed"), false);
		for (Object[] flag : FLAGS)
			assertEquals(off(flag), field(AdConstants.class, other.constants, (String) flag[1]));
		assertEquals("", other.constants.AD_MOB_PUBLISHER_ID);
		// Truncated JSON reaches error with a message, and a success status with no Data also
		// fails.
		Result malformed = load(activity, "{\"Status\":", false);
		assertTrue(malformed.failed);
		assertNotNull(malformed.error);
		assertTrue(load(activity, "{\"Status\":\"success\"}", false).failed);
		// With the proxy at a closed port, empty data makes AdParsing fetch, and that fetch fails.
		Player.useAdServer(null);
		assertTrue(load(activity, "", false).failed);
		// With no active network the load fails without a message.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Result offline = load(activity, "", false);
		assertTrue(offline.failed);
		assertNull(offline.error);
	}

	@Test
	public void loadedStartsTheConfiguredNetworks() throws Exception {
		Player player = launch();
		DoodleByke activity = player.activity;
		// Launch fetched the config through the proxy.
		assertTrue(server.requests().contains(CONFIG_URL + "HTTP/1.1"));
		// The ad layout holds an AdView at index 0 and a Banner at index 1.
		assertTrue(adLayout(activity).getChildAt(0) instanceof AdView);
		assertTrue(adLayout(activity).getChildAt(1) instanceof Banner);
		// Launch showed the latest interstitial exactly once.
		assertEquals(1, shown(AdParsing.interstitialAd));
		// Each controller, a static in AdParsing, must be built with the activity as its context
		// and its section id from config.json.
		String[][] controllers = { { "bannerController", "9001" }, { "advanceOverlayController", "9002" },
				{ "appWallController", "9003" }, { "audioController", "9004" }, { "entryController", "9005" },
				{ "interstitialsController", "9007" }, { "alertController", "9008" } };
		for (String[] c : controllers) {
			Object controller = field(AdParsing.class, null, c[0]);
			assertSame(c[0], activity, field(controller.getClass(), controller, "context"));
			assertEquals(c[0], c[1], field(controller.getClass(), controller, "sectionId"));
		}
		// The exit ad switch and section id go onto the activity for the back key.
		assertEquals(true, field(DoodleByke.class, activity, "isExitAdOn"));
		assertEquals("9006", field(DoodleByke.class, activity, "exitAdSectionId"));
		// This switch is written as a boolean into a separate preferences file rather than kept in
		// AdConstants.
		assertTrue(activity.getSharedPreferences("PeldaNiaSDK", Context.MODE_PRIVATE).getBoolean("ENABLE_POST_CALL_SCREEN", false));
	}

	@Test
	public void onlyTheLatestAdMobInterstitialIsShown() {
		Activity activity = activity();
		// The second load replaces AdParsing.interstitialAd before the looper runs; idling then
		// shows only the newer ad.
		AdParsing.loadAdMobInterstitial(activity, "a");
		InterstitialAd replaced = AdParsing.interstitialAd;
		AdParsing.loadAdMobInterstitial(activity, "b");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shown(replaced));
		assertEquals(1, shown(AdParsing.interstitialAd));
	}

	@Test
	public void inHouseBannerIsDownloadedOnceShownAndOpensItsLink() throws Exception {
		Player player = launch();
		// Child 2 is the in-house banner, downloaded at 1280 px wide.
		ImageView banner = (ImageView) adLayout(player.activity).getChildAt(2);
		assertEquals(1280, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
		banner.performClick();
		assertLink(player.activity);
		InterstitialAd interstitial = AdParsing.interstitialAd;
		// Pause and resume rebuild the layout with three children from the cached config and
		// image: one config request and one banner download in all.
		player.controller.pause().resume();
		await(() -> adLayout(player.activity).getChildCount() == 3);
		assertNotNull(((ImageView) adLayout(player.activity).getChildAt(2)).getDrawable());
		assertEquals(1, count(CONFIG_URL));
		assertEquals(1, count("banner_1280x90.png"));
		// On resume the full-screen ads stay away.
		assertSame(interstitial, AdParsing.interstitialAd);
		// Still only the launch's dialog has been shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void inHouseInterstitialShowsClosesAndOpensItsLink() throws Exception {
		Player player = launch();
		// Launch shows the in-house interstitial as a dialog with its image inside llImage.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(R.id.llImage)).getChildAt(0);
		assertEquals(1024, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals(1, count("interstitial_1024x600.png"));
		image.performClick();
		assertLink(player.activity);
		// The close button dismisses the dialog.
		dialog.findViewById(R.id.ibClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void interstitialOfTheScreenSizeIsShownAndOneGoneFromTheCacheIsNot() throws Exception {
		// 1024×600 dp in landscape selects the 1024x600 interstitial image.
		RuntimeEnvironment.setQualifiers("w1024dp-h600dp-land");
		Activity activity = activity();
		Result r = load(activity, file("config.json"), false);
		await(() -> r.banner != null);
		ImageView image = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llImage)).getChildAt(0);
		// The shown bitmap must not be recycled while the dialog displays it.
		assertFalse(((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
		// The cached image lives under files/img; with it deleted, the second load shows no second
		// dialog.
		assertTrue(new File(activity.getFilesDir(), "img/interstitial_1024x600.png").delete());
		Result again = load(activity, file("config.json"), false);
		await(() -> again.banner != null);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void inHouseImagesFollowScreenWidthAndOrientation() throws Exception {
		// Each case gives the qualifiers, then the expected image names in download order. 360 dp
		// wide gives 360x50 and one dp more gives 533x32, while 800 dp landscape gives 800x90. At
		// 1281 dp only the interstitial is fetched.
		String[][] cases = { { "w360dp-h640dp-port", "banner_360x50", "interstitial_480x800" },
				{ "w361dp-h640dp-port", "banner_533x32", "interstitial_480x800" },
				{ "w481dp-h800dp-port", "banner_533x32", "interstitial_600x1024" },
				{ "w800dp-h480dp-land", "banner_800x90", "interstitial_800x480" },
				{ "w1281dp-h800dp-land", "interstitial_1024x600" } };
		for (String[] c : cases) {
			RuntimeEnvironment.setQualifiers(c[0]);
			Activity activity = activity();
			// Clears the default preferences, where downloaded images are recorded, so each case
			// downloads afresh.
			PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
			int seen = server.requests().size();
			Result r = load(activity, file("config.json"), true);
			await(() -> r.banner != null);
			List<String> images = server.requests().subList(seen, server.requests().size()).stream().filter(s -> s.contains("/img/"))
					.map(s -> s.replaceAll(".*/img/(.*)\\.png.*", "$1")).collect(Collectors.toList());
			assertEquals(c[0], List.of(c).subList(1, c.length), images);
		}
	}

	@Test
	public void imageNameLeavingTheImgFolderIsRefused() throws Exception {
		Activity activity = activity();
		AdParsing parsing = load(activity, "{\"Status\":\"none\"}", false).parsing;
		String url = "http://api.anruan.com/img/banner_360x50.png";
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Names that climb out of img with .. are refused: null is returned, no preference is
		// written and no file appears outside files/img.
		for (String name : new String[] { "../x.png", "../img2/x.png" }) {
			assertNull(name, parsing.downloadImage(url, name, "link", true));
			assertFalse(prefs.contains(name));
		}
		assertFalse(new File(activity.getFilesDir(), "x.png").exists());
		assertFalse(new File(activity.getFilesDir(), "img2/x.png").exists());
		assertFalse(prefs.contains(AdParsing.BANNER_URL_TO));
		// A plain name is saved as files/img/<name>, and that path is returned.
		assertEquals(new File(activity.getFilesDir(), "img/x.png").getPath(), parsing.downloadImage(url, "x.png", "link", true));
	}

	@Test
	public void backOnTheMenuFinishesOnceTheExitAdCloses() throws Exception {
		DoodleByke activity = launch().activity;
		// Back on the menu is consumed, but finishing waits for the looper run in which the exit
		// ad closes.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** Launches the game and waits until the ads it fetched are all in the ad layout. */
	private Player launch() {
		Player player = new Player();
		// Three children: the two network banners and the in-house image.
		await(() -> adLayout(player.activity).getChildCount() == 3);
		return player;
	}

	private static ViewGroup adLayout(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
	}

	private static Activity activity() {
		// A plain Activity, for loading ads without the game.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static Result load(Activity activity, String data, boolean isPause) {
		Result r = new Result();
		r.parsing.setOnAdvertisementLoaded(r);
		r.parsing.setOnInHouseAdvertisementLoaded(r);
		r.parsing.loadAdvertisement(activity, data, isPause);
		// Returns once loaded or error has fired; the in-house banner may still be on its way.
		await(() -> r.constants != null || r.failed);
		return r;
	}

	/** Runs the main looper, and with it the background work it waits for, until done holds. */
	private static void await(BooleanSupplier done) {
		// A 20 s limit, checked between 20 ms slices of main-looper time.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private void assertLink(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Both in-house ads open the same configured click link with ACTION_VIEW.
		assertEquals("http://api.anruan.com/click", intent.getDataString());
	}

	private long count(String part) {
		return server.requests().stream().filter(s -> s.contains(part)).count();
	}

	private static int shown(InterstitialAd ad) {
		return ((ShadowInterstitialAd) Shadow.extract(ad)).shown;
	}

	private static Object off(Object[] flag) {
		// The off value matches the flag's type: false for boolean switches, the empty string for
		// section ids.
		return flag[2] instanceof Boolean ? false : "";
	}

	private static String file(String name) throws Exception {
		// Reads the server's data files relative to the working directory.
		return Files.readString(Paths.get("stubs/adserver/data", name));
	}

	private static Object field(Class<?> type, Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on type itself; owner is null for static
		// fields.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
