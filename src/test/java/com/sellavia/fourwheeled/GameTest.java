/*
 * Exercises the game's menu flow through a real DoodleByke activity under Robolectric. Each test
 * builds a Player, finds buttons among the current scene's children by their user data and taps
 * their centres on the engine view. It then checks the scene number, Utility's static flags, the
 * background music and the loaded texture atlases. As the assertions read them, scene 0 shows
 * before background loading has run, 1 is the menu, 2 level select, 3 a level and 4 the end
 * screen. Utility's fields are static and outlive a test, so tests set levelId, winFlag and
 * levelTimer themselves before calling setScene(4).
 */
package com.sellavia.fourwheeled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.AudioManager;
import com.sellavia.fourwheeled.manager.TextureManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The game's jobs, driven as a player would through the real activity. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Runs before every test. A null server makes Player point the HTTP proxy at a closed local
	 * port, so no ad request succeeds. soundFlag is reset because it is static and a test that
	 * taps the sound toggle can leave it false.
	 */
	@Before
	public void noAds() throws Exception {
		Player.useAdServer(null);
		Utility.soundFlag = true;
	}

	/** The current scene's child whose user data is userData, or null. */
	private static Shape button(Player player, Object userData) {
		// Searches only the scene's direct children with userData.equals, so a child with null
		// user data never matches and a button nested inside another entity is not found.
		Entity scene = player.activity.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (userData.equals(scene.getChild(i).getUserData()))
				return (Shape) scene.getChild(i);
		// Null lets a test assert that a button is absent, as with NEXTLEVEL after a loss.
		return null;
	}

	/** Taps the middle of the button on the screen. */
	private static void tap(Player player, Object userData) {
		Shape button = button(player, userData);
		// The shape's coordinates are used as screen pixels, so the tap lands at x + width/2, y +
		// height/2; an absent button makes this throw NullPointerException.
		player.tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	/** The atlases the engine holds loaded. */
	private static Set<?> loaded(Player player) {
		// Reads the engine texture manager's private mTextures set by reflection, so a test can
		// see whether a path atlas is still loaded.
		return ReflectionHelpers.getField(player.activity.getEngine().getTextureManager(), "mTextures");
	}

	private static BitmapTextureAtlas firstPath(Player player) {
		// The atlas behind the first path region of the activity's TextureManager; comparing it
		// across a replay shows whether the level's path textures were reloaded.
		return ((TextureManager) ReflectionHelpers.getField(player.activity, "textureManager")).pathRegionList.get(0).getTexture();
	}

	private static Music music(Player player) {
		return ((AudioManager) ReflectionHelpers.getField(player.activity, "audioManager")).backgroundMusic;
	}

	@Test
	public void launchLoadsTexturesOffTheUiThreadThenShowsTheMenu() throws Exception {
		// AsyncTask work is queued here instead of running, so the test decides when loading
		// happens and on which thread.
		List<Runnable> background = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		ActivityController<DoodleByke> controller = Robolectric.buildActivity(DoodleByke.class).setup();
		controller.windowFocusChanged(true);
		// A full second of main-looper time still leaves scene 0, so the menu waits for the queued
		// work rather than for a timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, controller.get().getEngine().getScene().getUserData());
		// The queued tasks run on a fresh thread, not the main looper; join makes their effects
		// visible before the looper is idled.
		Thread thread = new Thread(() -> background.forEach(Runnable::run));
		thread.start();
		thread.join();
		// Idling delivers what the background tasks posted back to the main thread, and only after
		// that is scene 1 showing.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, controller.get().getEngine().getScene().getUserData());
	}

	@Test
	public void soundToggleSwitchesMusicBothWaysAndPlayOpensLevelSelect() {
		Player player = new Player();
		AnimatedSprite toggle = (AnimatedSprite) button(player, "SOUND_ONOFF");
		// Sound starts on because noAds set soundFlag; the assertions pair tile 0 of the toggle
		// with music on and tile 1 with music off.
		assertTrue(music(player).isPlaying());
		assertEquals(0, toggle.getCurrentTileIndex());
		tap(player, "SOUND_ONOFF");
		assertEquals(1, toggle.getCurrentTileIndex());
		assertFalse(music(player).isPlaying());
		assertFalse(Utility.soundFlag);
		tap(player, "SOUND_ONOFF");
		assertEquals(0, toggle.getCurrentTileIndex());
		assertTrue(music(player).isPlaying());
		assertTrue(Utility.soundFlag);
		// Toggling sound leaves the menu in place; PLAYGAME then moves to level select.
		assertEquals(1, player.scene());
		tap(player, "PLAYGAME");
		assertEquals(2, player.scene());
	}

	@Test
	public void levelSelectShowsBestTimesAndGoesBackOrToALevel() {
		Player player = new Player();
		// Best times are stored in seconds under PREF_LEVEL<n>: 125 shows as 02:05 and 754 as
		// 12:34 (12×60+34). commit is synchronous, so both values exist before level select is
		// built.
		player.activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("PREF_LEVEL3", 125).putInt("PREF_LEVEL24", 754).commit();
		tap(player, "PLAYGAME");
		Entity scene = player.activity.getEngine().getScene();
		List<String> times = new ArrayList<>();
		int levels = 0;
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity child = scene.getChild(i);
			// Any Text containing a colon counts as a time label; children with Integer user data
			// count as level buttons.
			if (child instanceof Text && ((Text) child).getText().contains(":"))
				times.add(((Text) child).getText());
			if (child.getUserData() instanceof Integer)
				levels++;
		}
		assertEquals(24, levels);
		// Level 3's time is index 2. After it is removed, level 24's is index 22 of the remaining
		// 23, and the 22 levels never stored all show 00:00.
		assertEquals("02:05", times.remove(2));
		assertEquals("12:34", times.remove(22));
		assertEquals(Collections.nCopies(22, "00:00"), times);
		tap(player, "BACK");
		assertEquals(1, player.scene());
		tap(player, "PLAYGAME");
		// Level buttons carry their level number as Integer user data, so tapping 8 opens level 8
		// and sets Utility.levelId to 8.
		tap(player, 8);
		assertEquals(3, player.scene());
		assertEquals(8, Utility.levelId);
	}

	@Test
	public void gameOverLeadsToTheMenuReplayAndAfterAWinTheNextLevel() {
		Player player = new Player();
		// The end screen reads these statics when setScene(4) builds it, so they are set first.
		Utility.levelId = 5;
		Utility.levelTimer = 75;
		Utility.winFlag = true;
		player.activity.setScene(4);
		// After a win, NEXTLEVEL raises levelId from 5 to 6 and opens the level scene.
		tap(player, "NEXTLEVEL");
		assertEquals(3, player.scene());
		assertEquals(6, Utility.levelId);
		// Kept so the replay below can be shown to drop this atlas from the engine and load a new
		// one.
		BitmapTextureAtlas path = firstPath(player);
		player.activity.setScene(4);
		tap(player, "REPLAY");
		assertEquals(3, player.scene());
		assertEquals(6, Utility.levelId);
		assertFalse(loaded(player).contains(path));
		assertTrue(loaded(player).contains(firstPath(player)));
		Utility.winFlag = false;
		player.activity.setScene(4);
		// Without a win no NEXTLEVEL button is placed, and REPLAY keeps levelId at 6.
		assertNull(button(player, "NEXTLEVEL"));
		tap(player, "REPLAY");
		assertEquals(3, player.scene());
		assertEquals(6, Utility.levelId);
		player.activity.setScene(4);
		tap(player, "MENU");
		assertEquals(1, player.scene());
		// Level 24 is the last of the 24 on level select, so even a win there offers no next
		// level.
		Utility.levelId = 24;
		Utility.winFlag = true;
		player.activity.setScene(4);
		assertNull(button(player, "NEXTLEVEL"));
	}

	@Test
	public void backKeyStepsBackToTheMenuAndThenLeaves() {
		Player player = new Player();
		tap(player, "PLAYGAME");
		player.back();
		assertEquals(1, player.scene());
		tap(player, "PLAYGAME");
		tap(player, 1);
		// Back from a level returns to level select, and so does back from the end screen.
		player.back();
		assertEquals(2, player.scene());
		player.activity.setScene(4);
		player.back();
		assertEquals(2, player.scene());
		// On the menu the first back key leaves the activity running and only the second finishes
		// it.
		player.back();
		assertFalse(player.activity.isFinishing());
		player.back();
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void pauseDropsTheAdsAndMusicAndResumePlaysItAgain() {
		Player player = new Player();
		// Child 1 of the content view is the ad layout; child 0 is the engine view.
		ViewGroup ads = (ViewGroup) ((ViewGroup) player.activity.findViewById(android.R.id.content)).getChildAt(1);
		// Calls the activity's in-house banner callback directly, so the layout gets one child
		// without any network.
		player.activity.inHouseBannerLoaded(true, new ImageView(player.activity));
		assertEquals(1, ads.getChildCount());
		player.controller.pause();
		assertEquals(0, ads.getChildCount());
		assertFalse(music(player).isPlaying());
		player.controller.resume();
		assertTrue(music(player).isPlaying());
		// With sound toggled off before the pause, resume leaves the music stopped, so resuming
		// follows soundFlag.
		tap(player, "SOUND_ONOFF");
		player.controller.pause();
		player.controller.resume();
		assertFalse(music(player).isPlaying());
	}
}
