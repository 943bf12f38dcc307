package com.sellavia.fourwheeled;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's jobs, driven as a player would through the real activity. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void noAds() throws Exception {
		Player.useAdServer(null);
	}

	@Test
	public void launchShowsTheMenu() {
		Player player = new Player();
		assertEquals(1, player.scene());
	}
}
