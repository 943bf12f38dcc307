/*
 * Runs the CFLib helpers under Robolectric. Banner loads go out over HTTP, and download blocks
 * until the listener fires, then returns what it got. The query test reads the request lines the
 * server rule saw. The web-search test registers a browser activity for http VIEW intents, then
 * removes it to check the refusal path. loadUrl is checked through the WebView shadow.
 */
package net.mz.callflakessdk.libcfint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;

import com.sellavia.fourwheeled.Player;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;


/** The CallFlakes helpers as a library: banner downloads from the stand-in ad server, web searches, the web view. */
@RunWith(RobolectricTestRunner.class)
public class CFLibTest {

	/**
	 * The fixed start of every banner query that loadAdBannerStartApp sends. The optional ids and
	 * the user id are appended after it.
	 */
	private static final String QUERY = "http://1publisherId=YOUR_STARTAPP_PUBLISHER_ID&productId=YOUR_STARTAPP_PRODUCT_ID&placement=CALLFLAKES&os=ANDROID";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The tests read requests().get(0) and get(1) as the first and second download of a test, in
	 * order.
	 */
	@Rule
	public final Player.AdServerRule server = new Player.AdServerRule();

	/** What the download started by load delivers to its listener. */
	private static String download(Consumer<BannerDownloadListener> load) throws InterruptedException {
		// The latch counts the one expected delivery. Awaiting with a 10-second limit turns a
		// listener that never fires into a failed assert rather than a hung test.
		CountDownLatch done = new CountDownLatch(1);
		// A one-element array lets the lambda store the response. Its text differs from null, so a
		// delivered null can be told apart from no delivery.
		String[] body = { "not delivered" };
		load.accept(response -> {
			body[0] = response;
			done.countDown();
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return body[0];
	}

	@Test
	public void bannerDeliversTheBodyOfA200AndNullForAnotherStatus() throws Exception {
		// The expected body is read from the data folder the server answers from, so the banner is
		// compared byte for byte.
		String banner = new String(Files.readAllBytes(Paths.get("stubs/adserver/data/banner.html")), StandardCharsets.UTF_8);
		assertEquals(banner, download(listener -> CFLib.loadAdBannerStartApp2("http://1publisherId=x", listener)));
		// This target is expected to get a non-200 answer, and for that case the listener is given
		// null.
		assertNull(download(listener -> CFLib.loadAdBannerStartApp2("http://1/unknown", listener)));
	}

	@Test
	public void bannerQueryIsBuiltFromTheIdsUpToAMissingUserId() throws Exception {
		// Form encoding shows in the query. The space in "device 1" becomes "+" in
		// userId=device+1, and the "&" in "ref&1" becomes %26, so it cannot split the query. The
		// null third argument leaves out subProductId.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device 1");
		download(listener -> CFLib.loadAdBannerStartApp(app, "sub pub", null, "ref&1", null, listener));
		assertTrue(server.requests().get(0), server.requests().get(0).startsWith("GET " + QUERY + "&subPublisherId=sub+pub&referrerPublisherId=ref%261&userId=device+1"));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		// With ANDROID_ID null, no userId is appended. The space after "prod" in the expected
		// prefix is the space before the HTTP version in the request line, so nothing follows
		// subProductId.
		download(listener -> CFLib.loadAdBannerStartApp(app, "sub", "prod", null, null, listener));
		assertTrue(server.requests().get(1), server.requests().get(1).startsWith("GET " + QUERY + "&subPublisherId=sub&subProductId=prod "));
	}

	@Test
	public void webSearchOpensTheUrlWithoutHistoryOnlyWhenAnActivityResolvesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		// A browser activity with an http VIEW filter gives the package manager something to
		// resolve the search intent to.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("http");
		packages.addActivityIfNotPresent(browser);
		packages.addIntentFilterForActivity(browser, filter);
		// The query text goes after "&" in the search URL, with each run of spaces collapsed to
		// one "+": "call  me   now" becomes "call+me+now".
		assertTrue(CFLib.webSearch(activity, "555", "id", "http://s.example/?q=1", "call  me   now"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://s.example/?q=1&call+me+now"), started.getData());
		// The flags are compared for equality, so FLAG_ACTIVITY_NO_HISTORY must be the only flag
		// set.
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, started.getFlags());
		assertTrue(CFLib.webSearch2(activity, "http://s.example/?q=2"));
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse("http://s.example/?q=2"), started.getData());
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, started.getFlags());

		// Once the browser is removed, nothing resolves the intent. Both calls then return false
		// and start no activity.
		packages.removeActivity(browser);
		assertFalse(CFLib.webSearch(activity, "555", "id", "http://s.example/?q=1", "bike"));
		assertFalse(CFLib.webSearch2(activity, "http://s.example/?q=2"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void loadUrlLoadsItsUrlIntoTheWebView() {
		WebView view = new WebView(app);
		CFLib.loadUrl(view, "555", "id");
		assertEquals("http://1", shadowOf(view).getLastLoadedUrl());
	}
}
