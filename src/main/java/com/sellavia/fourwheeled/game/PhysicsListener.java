/*
 * Turns collisions into game outcomes by comparing the string user data of the two touching
 * bodies. It acts only while Utility says the game has started and is not over. A head-terrain
 * contact with no sensor fixture breaks the biker and cycle and switches to the game-over scene
 * after 2 seconds. The same tag pair with a sensor fixture switches to that scene after 1 second
 * with the win flag set, and a wheel-terrain contact plays the tyre sound. Both end paths clear
 * Utility.isGameStart, so later contacts are ignored.
 */
package com.sellavia.fourwheeled.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.GameScene;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.AudioManager;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class PhysicsListener implements ContactListener {

	private Biker biker;
	private DoodleByke doodleByke;
	private GameScene gameScene;
	private AudioManager audioManager;
	private boolean canScheduleEndScene = true;

	public PhysicsListener(Biker biker, DoodleByke doodleByke,
			GameScene gameScene, AudioManager audioManager) {
		this.biker = biker;
		this.doodleByke = doodleByke;
		this.gameScene = gameScene;
		this.audioManager = audioManager;
	}

	public void beginContact(Contact contact) {

		final Body bodyA = contact.getFixtureA().getBody();
		final Body bodyB = contact.getFixtureB().getBody();
		// Every body that can touch another must carry user data, since toString is called on it
		// without a null check.
		String userDataA = bodyA.getUserData().toString();
		String userDataB = bodyB.getUserData().toString();
		if (!Utility.isGameOver && Utility.isGameStart) {
			// head touching the terrain ends the game; a sensor contact wins it
			if (((userDataA.equals(Constant.USERDATA_TERRAIN) && userDataB.equals(Constant.USERDATA_HEAD)) || (userDataA
					.equals(Constant.USERDATA_HEAD) && userDataB.equals(Constant.USERDATA_TERRAIN)))) {
				// A head and terrain pair where neither fixture is a sensor counts as a crash; if
				// either is a sensor the same pair counts as a win.
				if (!contact.getFixtureA().isSensor()
						&& !contact.getFixtureB().isSensor()) {
					biker.breakBiker();
					// GameScene.cycle is a static field, so this breaks whichever cycle it holds
					// at the moment.
					GameScene.cycle.breakCycle();
					Utility.isGameOver = true;
					// canScheduleEndScene ensures only one end scene is scheduled. Both the lose and
					// win paths clear it.
					if (canScheduleEndScene)
						callGameOverScene();
				} else {
					if (canScheduleEndScene) {
						callGameWinScene();
						canScheduleEndScene = false;
					}
				}
			}

			else if (((userDataA.equals(Constant.USERDATA_TERRAIN) && userDataB.equals(Constant.USERDATA_WHEEL)) || (userDataA
					.equals(Constant.USERDATA_WHEEL) && userDataB.equals(Constant.USERDATA_TERRAIN)))
					&& Utility.soundFlag) {
				// The sound plays on every new wheel-terrain contact, so a bouncing wheel replays
				// it.
				audioManager.tyreSound.play();
			}
		}
	}

	public void endContact(Contact contact) {

	}

	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	public void callGameOverScene() {
		// Clearing isGameStart first makes beginContact ignore every later contact.
		Utility.isGameStart = false;
		Utility.winFlag = false;
		canScheduleEndScene = false;
		if (Utility.soundFlag)
			audioManager.failSound.play();
		if (Utility.soundFlag)
			audioManager.bikeFallSound.play();
		// The scene switch waits 2 seconds; after switching, the callback removes its own handler
		// from the scene.
		gameScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						doodleByke.setScene(Constant.GAME_OVER_SCENE);
						gameScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	private void callGameWinScene() {
		Utility.isGameStart = false;
		// Both paths reach the same GAME_OVER_SCENE, so in this code winFlag alone tells a win
		// from a loss; isGameOver stays false here, but the cleared isGameStart still blocks
		// further contacts.
		Utility.winFlag = true;
		gameScene.setWinLevelDetail();
		if (Utility.soundFlag)
			audioManager.cheerSound.play();
		gameScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						doodleByke.setScene(Constant.GAME_OVER_SCENE);
						gameScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));

	}

}
