package com.sellavia.fourwheeled;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

/**
 * The start: `mvn -q test -Dtest=DoodleBykeStart`. Brings up the stand-in ad server, launches the
 * game on Robolectric (the Android host here) until the loading scene hands over to the menu, and
 * prints which scene shows and what the ad layout holds. The activity is never destroyed: its
 * onDestroy calls System.exit.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodleBykeStart {

	private static final String[] SCENES = { "loading", "menu", "level select", "game", "game over" };

	@Test
	public void start() throws Exception {
		AdServer server = AdServer.start(0);
		Player.useAdServer(server);
		Player player = new Player();
		long end = System.currentTimeMillis() + 10000;
		// Child 0 of the content view is the engine's view and child 1 the ad layout.
		ViewGroup ads = (ViewGroup) player.engineView().getRootView().findViewById(android.R.id.content);
		ViewGroup adLayout = (ViewGroup) ads.getChildAt(1);
		// The ad layout holds three children once every fetched ad is in; the 10 s deadline ends
		// the loop if ads never arrive, so the scene printed may still be the loading one.
		while (adLayout.getChildCount() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// Sleeping gives background loaders real time; run(20) then lets their results reach
			// the main looper.
			player.run(20);
		}
		System.out.println("DoodleByke shows the " + SCENES[player.scene()] + " scene");
		for (int i = 0; i < adLayout.getChildCount(); i++)
			System.out.println("ad layout holds " + adLayout.getChildAt(i).getClass().getName());
		server.stop();
	}
}
