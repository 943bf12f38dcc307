/*
 * Shows the level picker: a grid of 24 numbered buttons in four rows of six, each with the stored
 * time for that level, plus a back button. Each button carries its level number or the back marker
 * as user data. On release, the area touch handler reads that value and either returns to the menu
 * or sets Utility.levelId and opens the game scene. The camera is reset to a fixed screen-sized
 * view with an empty HUD.
 */
package com.sellavia.fourwheeled;

import android.graphics.Color;

import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.CustomSprite;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.DataManager;
import com.sellavia.fourwheeled.manager.TextureManager;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class LevelSelectScene extends Scene implements Scene.IOnAreaTouchListener {

	/**
	 * Marks the back sprite's user data; every other touch area holds an Integer level number.
	 */
	private final String USERDATA_BACK = "BACK";
	private DoodleByke doodleByke;
	private TextureManager textureManager;
	private DataManager dataManager;
	private Font mLargeFont;
	private Font mSmallFont;

	public LevelSelectScene(TextureManager textureManager,
			DoodleByke doodleByke, DataManager dataManager) {
		this.doodleByke = doodleByke;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		setUserData(Constant.LEVEL_SELECT_SCENE);
		setCameraBounds();
		setBackground(new SpriteBackground(new CustomSprite(0,
				0, textureManager.levelSelectBgRegion
						.getWidth(), textureManager.levelSelectBgRegion
						.getHeight(), textureManager.levelSelectBgRegion)));
		// Font sizes are scaled by Utility.factor, as the button sizes are.
		mLargeFont = Utility.loadFont((int) (32 * Utility.factor),
				Color.BLACK, doodleByke);
		mSmallFont = Utility.loadFont((int) (24 * Utility.factor),
				Color.BLACK, doodleByke);
		setOnAreaTouchListener(this);
		addButtons();
	}

	private void addButtons() {
		int k = 0;
		Sprite levelButton;
		int[] LEVEL_TIME = dataManager.getAllLevelTime();
		float pX = 130f;
		float pY = 170f;
		// k counts 1 to 24 across the rows and is both the level number and, minus one, the index
		// into LEVEL_TIME.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 6; j++) {
				k++;
				levelButton = new Sprite(pX * Utility.widthAspectRatio,
						Utility.heightAspectRatio * pY,
						textureManager.levelBtnRegion.getWidth()
								* Utility.factor,
						textureManager.levelBtnRegion.getHeight()
								* Utility.factor, textureManager.levelBtnRegion
								.deepCopy());
				levelButton.setUserData(k);
				registerTouchArea(levelButton);
				attachChild(levelButton);
				// One-digit numbers are drawn 5 units further right than two-digit ones, so both
				// sit near the middle of the button.
				if (k < 10) {
					attachChild(new Text((25f + pX) * Utility.widthAspectRatio,
							(pY + 10) * Utility.heightAspectRatio, mLargeFont,
							"" + k));
				} else {
					attachChild(new Text((pX + 20f) * Utility.widthAspectRatio,
							(pY + 10) * Utility.heightAspectRatio, mLargeFont,
							"" + k));
				}
				setTimerText(pX, pY, LEVEL_TIME[k - 1]);
				// The next column is 1.8 button widths to the right; after each row x goes back to
				// 130 and y moves down 1.5 button heights.
				pX += textureManager.levelBtnRegion.getWidth() * 1.8f;
			}
			pX = 130f;
			pY += textureManager.levelBtnRegion.getHeight() * 1.5f;
		}
		Sprite backSprite = new Sprite(20 * Utility.widthAspectRatio,
				700 * Utility.heightAspectRatio,
				textureManager.backBtnRegion.getWidth() * Utility.factor,
				textureManager.backBtnRegion.getHeight() * Utility.factor,
				textureManager.backBtnRegion.deepCopy());
		backSprite.setUserData(USERDATA_BACK);
		registerTouchArea(backSprite);
		attachChild(backSprite);

	}

	/**
	 * Formats seconds as two-digit minutes and seconds, e.g. 125 gives 02:05, and draws the result
	 * under the button.
	 */
	private void setTimerText(float pX, float pY, int timer) {
		int temp = timer / 60;
		String mins = "";
		if (temp < 10) {
			mins = "0" + temp;
		} else {
			mins = "" + temp;
		}
		temp = timer % 60;
		String secs = "";
		if (temp < 10) {
			secs = "0" + temp;
		} else {
			secs = "" + temp;
		}
		String text = mins + ":" + secs;
		attachChild(new Text((7.5f + pX) * Utility.widthAspectRatio,
				(77.5f + pY) * Utility.heightAspectRatio, mSmallFont, text));
	}

	private void setCameraBounds() {
		BoundCamera mBoundCamera = (BoundCamera) doodleByke.getEngine()
				.getCamera();
		// An empty HUD clears any game HUD still on the shared camera.
		mBoundCamera.setHUD(new HUD());
		mBoundCamera.setCenter(Utility.camera_width * 0.5f,
				Utility.camera_height * 0.5f);
		mBoundCamera.setBoundsEnabled(true);
		mBoundCamera.setBounds(0, Utility.camera_width, 0,
				Utility.camera_height);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean result = false;
		Sprite sprite = (Sprite) pTouchArea;
		// Pressing tints the sprite; releasing sets its colour to black and then acts.
		if (pSceneTouchEvent.isActionDown()) {
			sprite.setColor(0.5f, 0, 0);
			result = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			sprite.setColor(0, 0, 0);
			if (sprite.getUserData().toString().equals(USERDATA_BACK)) {
				doodleByke.setScene(Constant.MENU_SCENE);
			} else {
				// Any sprite other than the back one holds its level number, which becomes the
				// level the game scene builds.
				Utility.levelId = Integer.parseInt(sprite.getUserData()
						.toString());
				doodleByke.setScene(Constant.GAME_SCENE);
			}
			result = true;
		}
		return result;
	}
}
