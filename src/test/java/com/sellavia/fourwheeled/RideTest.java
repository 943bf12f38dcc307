/*
 * Rides levels through the real activity, with the accelerometer as a Robolectric shadow sensor
 * whose x reading the test sets. A held touch drives the rear wheel's motor, and time advances
 * only when Player.run idles the main looper. Tests read the physics through GameScene.cycle and
 * the static flags in Utility (isGameStart, isGameOver, winFlag, levelTimer), and check for scene
 * 3 during a level and 4 at the end screen. A level is opened by tapping its cell on level select,
 * and a countdown of about four seconds passes before riding begins.
 */
package com.sellavia.fourwheeled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.game.Boost;
import com.sellavia.fourwheeled.manager.AudioManager;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** Riding a level as a player would: hold the screen, tilt the device, tap the HUD. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {

	private Player player;
	/**
	 * Created once per test and registered with the shadow SensorManager in launch; tilt sends its
	 * events to every registered listener.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void launch() throws Exception {
		Player.useAdServer(null);
		Utility.soundFlag = true;
		player = new Player();
		shadowOf(sensors()).addSensor(accelerometer);
		// The sensor exists only from the line above, so the pause and resume that follow let the
		// activity's resume step find it when registering listeners.
		player.controller.pause().resume();
	}

	@Test
	public void holdingTheScreenRidesAfterTheCountdown() {
		open(1);
		ChangeableText caption = caption();
		RevoluteJoint motor = GameScene.cycle.getRearWheelJoint();
		// The caption changes to its second text after about two seconds and leaves the scene
		// after about four.
		assertEquals("准备", caption.getText());
		tilt(-8);
		// Before the countdown ends, tilting leaves the frame's spin at 0 and holding leaves the
		// motor off.
		assertEquals(0, frameBody().getAngularVelocity(), 0);
		hold();
		assertFalse(motor.isMotorEnabled());
		release();
		player.run(2100);
		assertEquals("开始", caption.getText());
		// The second caption is showing, but the ride has not begun yet.
		assertFalse(Utility.isGameStart);
		player.run(2100);
		assertNull(caption.getParent());
		assertTrue(Utility.isGameStart);
		float x = frameX();
		// Replaces the activity's tyre sound with a counter, so the test can see it played while
		// the wheels are driven.
		int[] tyreSounds = { 0 };
		((AudioManager) ReflectionHelpers.getField(player.activity, "audioManager")).tyreSound = new Sound() {
			public void play() {
				tyreSounds[0]++;
			}
		};
		hold();
		assertTrue(motor.isMotorEnabled());
		// Just after the press the motor speed is still above -35, and after 2.5 s it is exactly
		// -35, so the speed ramps toward a cap of -35.
		assertTrue(motor.getMotorSpeed() > -35);
		player.run(2500);
		assertEquals(-35, motor.getMotorSpeed(), 0);
		assertTrue(frameX() > x + 200);
		assertTrue(tyreSounds[0] > 0);
		// 2.5 s of riding gives levelTimer 2, so it counts whole seconds, and the HUD time text
		// shows 00:02.
		assertEquals(2, Utility.levelTimer);
		assertEquals("时间 : 00:02", ((GameHud) player.activity.getEngine().getCamera().getHUD()).timeText.getText());
		release();
		assertFalse(motor.isMotorEnabled());
		x = frameX();
		player.run(500);
		// With the motor off the bike still moves more than 50 px in half a second.
		assertTrue(frameX() > x + 50);
		tilt(-8);
		// During the ride a tilt of -8 sets the frame's angular velocity to -4, half the x
		// reading.
		assertEquals(-4, frameBody().getAngularVelocity(), 1e-5);
	}

	@Test
	public void headOnTheGroundFailsTheLevelAfterTwoSeconds() {
		start(1);
		hold();
		// A tilt of -8 each 16 ms tick while holding must end the game within 200 ticks; the loop
		// stops as soon as isGameOver is set.
		for (int i = 0; i < 200 && !Utility.isGameOver; i++) {
			tilt(-8);
			player.run(16);
		}
		assertTrue(Utility.isGameOver);
		assertFalse(Utility.isGameStart);
		int time = Utility.levelTimer;
		float spin = frameBody().getAngularVelocity();
		tilt(-8);
		// Once the game is over the timer is frozen and tilting no longer changes the spin.
		assertEquals(spin, frameBody().getAngularVelocity(), 0);
		// 1.9 s after the end the level is still showing and 0.2 s more reaches the end screen, so
		// the failure delay is about two seconds.
		player.run(1900);
		assertEquals(3, player.scene());
		assertEquals(time, Utility.levelTimer);
		player.run(200);
		assertFailed();
	}

	@Test
	public void frameLeftOfXZeroFailsTheLevel() {
		start(1);
		Array<Body> bodies = new Array<>();
		// Moves every dynamic body 8 world units left, keeping their relative positions, so the
		// bike crosses x = 0 without tipping.
		frameBody().getWorld().getBodies(bodies);
		for (Body body : bodies)
			if (body.getType() == BodyType.DynamicBody)
				body.setTransform(body.getPosition().x - 8, body.getPosition().y, body.getAngle());
		player.run(100);
		assertTrue(frameX() < 0);
		assertFalse(Utility.isGameStart);
		// 100 + 1850 = 1950 ms still shows scene 3, and 200 ms more reaches 4, matching the
		// two-second failure delay.
		player.run(1850);
		assertEquals(3, player.scene());
		player.run(200);
		assertFailed();
	}

	@Test
	public void headInTheFinishWinsAfterOneSecondAndStoresTheTime() {
		SharedPreferences prefs = player.activity.getPreferences(Context.MODE_PRIVATE);
		// The default -1 is not returned, so a 0 is already stored for a level never finished.
		assertEquals(0, prefs.getInt("PREF_LEVEL1", -1));
		rideToTheFinish();
		assertTrue(Utility.winFlag);
		// A win shows the end screen after about one second: still scene 3 at 900 ms, scene 4 by
		// 1100 ms.
		player.run(900);
		assertEquals(3, player.scene());
		player.run(200);
		assertEquals(4, player.scene());
		assertTrue(shows("NEXTLEVEL"));
		assertTrue(Utility.levelTimer > 0);
		assertEquals(Utility.levelTimer, prefs.getInt("PREF_LEVEL1", 0));
	}

	@Test
	public void onlyABetterTimeReplacesTheStoredOne() {
		SharedPreferences prefs = player.activity.getPreferences(Context.MODE_PRIVATE);
		// A stored 1 second beats any real ride, so it stays; the stored 999 below is worse and is
		// overwritten with the new time.
		prefs.edit().putInt("PREF_LEVEL1", 1).commit();
		rideToTheFinish();
		assertEquals(1, prefs.getInt("PREF_LEVEL1", 0));
		prefs.edit().putInt("PREF_LEVEL1", 999).commit();
		rideToTheFinish();
		assertTrue(Utility.levelTimer < 999);
		assertEquals(Utility.levelTimer, prefs.getInt("PREF_LEVEL1", 0));
	}

	@Test
	public void passingTheBoostMultipliesTheFrameVelocity() {
		start(11);
		IEntity boost = null;
		// Level 11 is expected to hold a Boost among the scene's direct children; without one,
		// boost stays null and the loop throws.
		for (int i = 0; i < scene().getChildCount(); i++)
			if (scene().getChild(i) instanceof Boost)
				boost = scene().getChild(i);
		hold();
		// velocity x after the last three ticks: the boost acts in the middle one, goes in the last
		float[] vx = new float[3];
		// Shifts the three-sample window each tick, so when the boost leaves the scene vx[0] is
		// the speed before it acted and vx[1] the speed after.
		for (int i = 0; i < 500 && boost.getParent() != null; i++) {
			System.arraycopy(vx, 1, vx, 0, 2);
			player.run(16);
			vx[2] = frameBody().getLinearVelocity().x;
		}
		assertNull(boost.getParent());
		assertTrue(vx[0] > 5);
		// The boost roughly quadruples horizontal velocity: vx[1]/vx[0] must be within 0.25 of 4,
		// as when 6 rises to 24.
		assertEquals(4, vx[1] / vx[0], 0.25);
	}

	@Test
	public void hudBackOpensLevelSelectAndReplayRestarts() {
		start(1);
		player.run(1100);
		assertEquals(1, Utility.levelTimer);
		Scene played = scene();
		// Screen point of the HUD's replay control: it builds a new game scene with the countdown
		// back at its first caption, the ride stopped and levelTimer at 0.
		player.tap(978, 718);
		assertEquals(3, player.scene());
		assertNotSame(played, scene());
		assertEquals("准备", caption().getText());
		assertFalse(Utility.isGameStart);
		assertEquals(0, Utility.levelTimer);
		// The HUD control at 70, 725 leads to level select.
		player.tap(70, 725);
		assertEquals(2, player.scene());
	}

	private SensorManager sensors() {
		return (SensorManager) player.activity.getSystemService(Context.SENSOR_SERVICE);
	}

	private void tilt(float x) {
		// Only the x axis carries the tilt; y and z are 0.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
	}

	private Scene scene() {
		return player.activity.getEngine().getScene();
	}

	/** Taps the level's button on level select. */
	private void open(int level) {
		player.activity.setScene(2);
		// Level buttons lie six to a row, 144 px apart across and 120 px down from 170, 210; level
		// 8 is row 1, column 1, tapped at 314, 330.
		player.tap(170 + 144 * ((level - 1) % 6), 210 + 120 * ((level - 1) / 6));
		assertEquals(3, player.scene());
	}

	private void start(int level) {
		open(level);
		// 4.2 s covers both two-second countdown steps.
		player.run(4200);
		assertTrue(Utility.isGameStart);
	}

	/** The countdown's caption is the game scene's last child. */
	private ChangeableText caption() {
		return (ChangeableText) scene().getChild(scene().getChildCount() - 1);
	}

	private void hold() {
		// The screen point these tests use as the throttle; a press without a release keeps the
		// motor on until release.
		player.touch(MotionEvent.ACTION_DOWN, 512, 384);
	}

	private void release() {
		player.touch(MotionEvent.ACTION_UP, 512, 384);
	}

	private Body frameBody() {
		return GameScene.cycle.getFrameBody();
	}

	private float frameX() {
		return GameScene.cycle.getFrameSprite().getX();
	}

	/** Rides level 1 with the screen held until the game ends, to the tick. */
	private void rideToTheFinish() {
		start(1);
		hold();
		// 2500 ticks of 16 ms allow at most 40 s of game time.
		for (int i = 0; i < 2500 && Utility.isGameStart; i++)
			player.run(16);
		assertEquals(3, player.scene());
	}

	private boolean shows(String userData) {
		for (int i = 0; i < scene().getChildCount(); i++)
			if (userData.equals(scene().getChild(i).getUserData()))
				return true;
		return false;
	}

	private void assertFailed() {
		// The end screen after a loss: winFlag false, REPLAY present and NEXTLEVEL absent.
		assertEquals(4, player.scene());
		assertFalse(Utility.winFlag);
		assertTrue(shows("REPLAY"));
		assertFalse(shows("NEXTLEVEL"));
	}
}
