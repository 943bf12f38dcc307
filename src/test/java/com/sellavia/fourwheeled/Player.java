package com.sellavia.fourwheeled;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import adserver.AdServer;

/**
 * Drives the real DoodleByke under Robolectric as a player would: launch, touches on the engine's
 * view, the back key, and time on the main looper, where the engine's update loop runs.
 */
public class Player {

	public final ActivityController<DoodleByke> controller;
	public final DoodleByke activity;

	/** Points the game's HTTP clients at the stand-in ad server (null: at a closed local port, so no ad loads). */
	public static void useAdServer(AdServer server) throws IOException {
		// Plain HTTP requests from the game then go through a proxy on the loopback address.
		System.setProperty("http.proxyHost", "127.0.0.1");
		if (server != null) {
			AdServer.useAsProxy(server);
			return;
		}
		// A just-closed server socket leaves a free port, so every connection to it is refused and
		// no ad can load.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}

	/** Runs the stand-in ad server around each test, as the HTTP clients' proxy. */
	public static class AdServerRule extends ExternalResource {
		private AdServer server;

		@Override
		protected void before() throws IOException {
			server = AdServer.start(0);
			useAdServer(server);
		}

		@Override
		protected void after() {
			try {
				server.stop();
				// Points HTTP back at a closed port, so later tests never reach a server that has
				// stopped.
				useAdServer(null);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}

		/** The request lines the server received, oldest first. */
		public List<String> requests() {
			return server.requests();
		}
	}

	/**
	 * Launches the game: create, start, resume, window focus, then waits for the menu. A launch is a
	 * new process (onDestroy ends it), so the texture factory's static base path starts unset.
	 */
	public Player() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		controller = Robolectric.buildActivity(DoodleByke.class).setup();
		activity = controller.get();
		controller.windowFocusChanged(true);
		// Scene 1 is the menu; 20 s leaves room for the texture loading before it.
		waitForScene(1, 20000);
	}

	public int scene() {
		// User data numbers the scenes: 0 loading, 1 menu, 2 level select, 3 game, 4 game over.
		return (Integer) activity.getEngine().getScene().getUserData();
	}

	/** Runs the main looper, and with it the background work it waits for, until scene shows. */
	public void waitForScene(int scene, long maxMillis) {
		long end = System.currentTimeMillis() + maxMillis;
		while (scene() != scene) {
			if (System.currentTimeMillis() > end)
				fail("scene " + scene + " not shown; showing " + scene());
			// A real sleep lets background threads make progress; idling the looper only moves the
			// main thread's clock.
			SystemClock.sleep(5);
			run(20);
		}
	}

	/** Advances the game's clock by millis, in engine ticks. */
	public void run(long millis) {
		// Moves the paused main looper's clock forward and runs what falls due, engine ticks
		// included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public View engineView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Sends a touch at screen pixels x, y; the engine takes it at its next tick. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		engineView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// 20 ms gives the engine a tick to take the touch before the next event.
		run(20);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(20);
	}
}
