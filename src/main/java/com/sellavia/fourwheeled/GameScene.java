/*
 * Builds and runs one level of the bike game, chosen by Utility.levelId, which indexes the
 * per-level tables from 1. The constructor sets the camera bounds and background and creates a
 * 60-step physics world. It then adds the level body, the path tiles, the cycle with its HUD and
 * biker, any boost and the contact listener, and starts a two-step text countdown. The cycle and
 * biker are activated, the game flagged as started and touch input wired only when the countdown
 * ends, after which pressing drives the rear wheel motor and releasing frees it. Each frame the
 * scene adds whole seconds to the level timer and ends the game if the cycle frame passes the left
 * edge.
 */
package com.sellavia.fourwheeled;

import android.graphics.Color;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.CustomSprite;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.game.Biker;
import com.sellavia.fourwheeled.game.Boost;
import com.sellavia.fourwheeled.game.Cycle;
import com.sellavia.fourwheeled.game.PhysicsListener;
import com.sellavia.fourwheeled.manager.AudioManager;
import com.sellavia.fourwheeled.manager.DataManager;
import com.sellavia.fourwheeled.manager.LevelManager;
import com.sellavia.fourwheeled.manager.TextureManager;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends Scene implements Scene.IOnSceneTouchListener {

	/**
	 * Countdown labels: index 0 is shown first and index 1 second, and loadFirstAnimation compares
	 * the shown text with index 1 to tell that the countdown is over.
	 */
	private final String[] COUNT_TEXT = new String[] {"准备", "开始"};
	/**
	 * Public and static, so it can be reached without a scene reference; createByke replaces it
	 * each time a new GameScene is built.
	 */
	public static Cycle cycle = null;
	private BoundCamera mBoundCamera;
	private DoodleByke doodleByke;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;
	private FixedStepPhysicsWorld mPhysicsWorld;
	private PhysicsListener physicsListener;
	private Font mLargeFont;
	private ChangeableText changeableText;
	private GameHud gameHud;
	/**
	 * Seconds gathered since the level timer last ticked; set back to zero on each tick.
	 */
	private float totalElapsedTime = 0.0f;
	private Biker biker;

	/**
	 * Start point of the cycle for each of the 24 levels, indexed by levelId - 1; createBiker
	 * offsets the biker from the same entry.
	 */
	private final Vector2 CYCLE_POS[] = {
			new Vector2(160, 70), new Vector2(70, 125), new Vector2(70, 335),
			new Vector2(70, 225), new Vector2(70, 85), new Vector2(70, 105),
			new Vector2(70, 45), new Vector2(70, 105), new Vector2(70, 85),
			new Vector2(70, 85), new Vector2(70, 65), new Vector2(50, 285), 
			new Vector2(180, 115), new Vector2(70, 65), new Vector2(70, 85), 
			new Vector2(70, 180), new Vector2(70, 220), new Vector2(70, 85),
			new Vector2(70, 145), new Vector2(70, 95), new Vector2(70, 55), 
			new Vector2(70, 65), new Vector2(100, 205), new Vector2(100, 255) 
	};
	
	public GameScene(DoodleByke doodleByke, TextureManager textureManager,
			DataManager dataManager, AudioManager audioManager) {
		this.doodleByke = doodleByke;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.audioManager = audioManager;
		setUserData(Constant.GAME_SCENE);
		// The bounds depend on the level's path length, so Utility.levelId must already be set
		// before this constructor runs.
		setCameraBounds();
		// The background is scaled by widthAspectRatio on both axes and its top is placed at
		// camera_height minus its scaled height, so its bottom edge meets the bottom of the
		// screen.
		setBackground(new SpriteBackground(new Sprite(0, Utility.camera_height
				- textureManager.gameBgRegion.getHeight()
				* Utility.widthAspectRatio, textureManager.gameBgRegion
				.getWidth()
				* Utility.widthAspectRatio, textureManager.gameBgRegion
				.getHeight()
				* Utility.widthAspectRatio, textureManager.gameBgRegion)));
		textureManager.loadMovableGameSceneTexture();
		// Fixed 60 steps per second with Earth's gravity pointing down the screen, since the y axis
		// grows downward.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, SensorManager.GRAVITY_EARTH),
				true);
		// Registering the world as an update handler makes the scene step the physics on each
		// frame update.
		this.registerUpdateHandler(mPhysicsWorld);
		LevelManager levelManager = new LevelManager(doodleByke);
		// The level body is centred on half the level's full width (camera_width times
		// TOTAL_PATH); levels 22 to 24 use their own tuned factors, e.g. level 23 sits at 0.494 of
		// that width and at mid-height.
		if (Utility.levelId == 22) {
			levelManager.createLevelBody(new Vector2(Utility.camera_width
					* Constant.TOTAL_PATH[Utility.levelId - 1] * 0.5f,
					Utility.camera_height * 0.54f), mPhysicsWorld);
		} else if (Utility.levelId == 23) {
			levelManager.createLevelBody(new Vector2(Utility.camera_width
					* Constant.TOTAL_PATH[Utility.levelId - 1] * 0.494f,
					Utility.camera_height * 0.5f), mPhysicsWorld);
		} else if (Utility.levelId == 24) {
			levelManager.createLevelBody(new Vector2(Utility.camera_width
					* Constant.TOTAL_PATH[Utility.levelId - 1] * 0.487f,
					Utility.camera_height * 0.539f), mPhysicsWorld);
		} else {
			levelManager.createLevelBody(new Vector2(Utility.camera_width
					* Constant.TOTAL_PATH[Utility.levelId - 1] * 0.5f,
					Utility.camera_height * 0.5f), mPhysicsWorld);
		}
		// Order matters here: addBoost passes the static cycle, which createByke sets, and the
		// PhysicsListener needs the biker created there.
		loadPath();
		createByke();
		addBoost();
		physicsListener = new PhysicsListener(biker, doodleByke, this,
				audioManager);
		mPhysicsWorld.setContactListener(physicsListener);
		startCountDown();
		// Shared game flags and the timer are reset so state left from a previous level does not
		// carry into this one.
		Utility.isAccelerate = false;
		Utility.isGameOver = false;
		Utility.isGameStart = false;
		Utility.levelTimer = 0;		
	}

	/**
	 * Each boost position pairs with the level at the same index in levels, e.g. level 22 is index
	 * 8 and gets a boost at (5250, 360); levels not listed get none.
	 */
	private void addBoost() {
		final Vector2 BOOST_POS[] = { new Vector2(3691, 260),
				new Vector2(3170, 400), new Vector2(990, 580),
				new Vector2(4484, 526), new Vector2(1207, 330), 
				new Vector2(1596, 450), new Vector2(2800, 360),
				new Vector2(1500, 310), new Vector2(5250, 360), 
				new Vector2(5550, 260) 
				};
		final int levels[] = { 7, 8, 9, 10, 11, 12, 13, 16, 22, 24 };
		for (int i = 0; i < levels.length; i++) {
			if (Utility.levelId == levels[i])
				attachChild(new Boost(BOOST_POS[i].x, BOOST_POS[i].y,
						textureManager.boostRegion.getWidth(),
						textureManager.boostRegion.getHeight(),
						textureManager.boostRegion, cycle, doodleByke));
		}
	}

	private void showWorld() {
		registerUpdateHandler(new TimerHandler(0.01f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (mBoundCamera.getCenterX() < (textureManager.gameBgRegion
								.getWidth()
								* Constant.TOTAL_PATH[Utility.levelId - 1] - 512)
								* Utility.widthAspectRatio) {
							mBoundCamera.setCenter(
									mBoundCamera.getCenterX() + 5f,
									mBoundCamera.getCenterY());
						} else {
							unregisterUpdateHandler(pTimerHandler);
							mBoundCamera.setCenter(
									Utility.defaultCameraCenterX,
									mBoundCamera.getCenterY());
							startCountDown();
						}
					}
				}));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Falling back past x = 0 ends the game; this is checked on every frame, during the
		// countdown as well.
		if (cycle.getFrameSprite().getX() < 0) {
			physicsListener.callGameOverScene();
		}
		if (Utility.isGameStart) {
			totalElapsedTime += pSecondsElapsed;
			// Once more than a second has built up, the level timer goes up by one, the HUD is
			// refreshed and the count restarts from zero.
			if (totalElapsedTime > 1) {
				++Utility.levelTimer;
				gameHud.setTimerText(Utility.levelTimer);
				totalElapsedTime = 0;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * A stored time of 0 means no time has been recorded yet, so the current time is saved then or
	 * when it beats the stored one, e.g. stored 95 and current 80 saves 80.
	 */
	public void setWinLevelDetail() {
		int levelTime[] = dataManager.getAllLevelTime();
		if (levelTime[Utility.levelId - 1] > Utility.levelTimer
				|| levelTime[Utility.levelId - 1] == 0) {
			dataManager.setLevelTime(Utility.levelTimer);
		}
	}

	private void startCountDown() {
		mLargeFont = Utility.loadFont(46, Color.BLACK, doodleByke);
		// Roughly centres the label by shifting it left 15 pixels per character of the first
		// label.
		float pX = Utility.camera_width * 0.5f - COUNT_TEXT[0].length() * 15;
		changeableText = new ChangeableText(pX, Utility.camera_height * 0.5f,
				mLargeFont, COUNT_TEXT[0], 5);
		loadFirstAnimation();
		attachChild(changeableText);
	}

	/**
	 * One pulse grows the label from scale 1 to 2 over 1.25 seconds and shrinks it back over 0.8
	 * seconds. After the first pulse the label switches to the second text and pulses again. After
	 * the second pulse the game starts.
	 */
	private void loadFirstAnimation() {
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (changeableText.getText().equals(COUNT_TEXT[1])) {
							cycle.activeCycle();
							biker.activeBiker();
							Utility.isGameStart = true;
							// Touch input is only wired here, so presses during the countdown do
							// nothing.
							setOnSceneTouchListener(GameScene.this);
							changeableText.detachSelf();
						} else {
							changeableText.setText(COUNT_TEXT[1]);
							changeableText.setPosition(Utility.camera_width
									* 0.5f
									- COUNT_TEXT[1].length() * 15,
									Utility.camera_height * 0.5f);
							loadFirstAnimation();
						}
					}

				},
				new ScaleModifier(1.25f, 1.0f, 2.0f),
				new ScaleModifier(0.8f, 2.0f, 1.0f));
		changeableText.registerEntityModifier(sequenceEntityModifier);
	}

	private void setCameraBounds() {
		// Casts the engine camera, so the engine must have been created with a BoundCamera.
		mBoundCamera = (BoundCamera) doodleByke.getEngine().getCamera();
		mBoundCamera.setCenter(Utility.camera_width * 0.5f,
				Utility.camera_height * 0.5f);
		mBoundCamera.setBoundsEnabled(true);
		// The horizontal bound spans the scaled background width times TOTAL_PATH for the level;
		// the vertical bound is the unscaled background height.
		mBoundCamera.setBounds(0, textureManager.gameBgRegion.getWidth()
				* Constant.TOTAL_PATH[Utility.levelId - 1]
				* Utility.widthAspectRatio, 0, textureManager.gameBgRegion
				.getHeight());
	}

	private void createByke() {
		// levelId runs from 1, so it is shifted down by one to index the table.
		Vector2 position = CYCLE_POS[Utility.levelId - 1];
		cycle = new Cycle(position, this, mPhysicsWorld, textureManager,
				doodleByke);
		gameHud = new GameHud(doodleByke, textureManager);
		// Replaces any HUD left on the shared camera by the previous scene with this level's HUD.
		doodleByke.getEngine().getCamera().setHUD(gameHud);
		createBiker();
	}

	private void createBiker() {
		Vector2 position = CYCLE_POS[Utility.levelId - 1];
		// The biker starts 13 units right of and 20 units above the cycle's start point.
		biker = new Biker(position.x + 13, position.y - 20f,
				textureManager.bikerMap, mPhysicsWorld, this, cycle, doodleByke);
	}

	private void loadPath() {
		for (int i = 0; i < textureManager.pathRegionList.size(); i++) {
			// Tiles are laid in a row from x = 0, each placed at its index times its own width.
			CustomSprite pathSprite = new CustomSprite(textureManager.pathRegionList.get(i)
					.getWidth()
					* i, 0, textureManager.pathRegionList.get(i)
					.getWidth(), textureManager.pathRegionList.get(i)
					.getHeight(), textureManager.pathRegionList.get(i));
			// Culling lets tiles outside the camera view skip drawing.
			pathSprite.setCullingEnabled(true);
			attachChild(pathSprite);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean result = false;
		if (pSceneTouchEvent.isActionDown()) {
			cycle.setAccelerate(-5f);
			cycle.getRearWheelJoint().enableMotor(true);
			cycle.getRearWheelJoint().setMotorSpeed(cycle.getAccelerate());
			Utility.isAccelerate = true;
			if (Utility.soundFlag)
				audioManager.pedalSound.play();
			result = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			Utility.isAccelerate = false;
			cycle.getRearWheelJoint().enableMotor(false);
			result = true;
		}
		return result;
	}

}
