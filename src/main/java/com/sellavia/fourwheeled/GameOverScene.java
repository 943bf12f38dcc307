/*
 * Shows the end-of-level screen over a background. On Utility.winFlag it shows a completion panel
 * with the level time; otherwise it shows a failure panel. It adds menu and replay buttons, plus a
 * next-level button on a win with levels left. The constructor first swaps in an empty HUD and
 * recentres the camera on the screen. Button releases go back through DoodleByke.setScene, and
 * next-level raises Utility.levelId first.
 */
package com.sellavia.fourwheeled;

import android.graphics.Color;

import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.CustomSprite;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.TextureManager;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener  {
	
	private TextureManager 	textureManager;
	private DoodleByke	  	doodleByke;
	
	private final String USERDATA_MENU 		 = "MENU";
	private final String USERDATA_REPLAY 	 = "REPLAY";
	private final String USERDATA_NEXT_LEVEL = "NEXTLEVEL";
	
	public GameOverScene(TextureManager textureManager, DoodleByke doodleByke) {
		this.textureManager = textureManager;
		this.doodleByke 	= doodleByke;
		// This user data makes onKeyDown send a back press to level select.
		setUserData(Constant.GAME_OVER_SCENE);
		setOnAreaTouchListener(this);
		setCameraBounds();

		CustomSprite  bgScene  = new CustomSprite(0, 0, textureManager.gameOverBgRegion.getWidth(), textureManager.gameOverBgRegion.getHeight(), textureManager.gameOverBgRegion);
		SpriteBackground background = new SpriteBackground(bgScene);
		setBackground(background);

		if (Utility.winFlag) {
			// X is 572 minus half the unscaled panel width in design units, then scaled. For
			// example, a 400-wide region gives (572-200)*widthAspectRatio = 372*widthAspectRatio.
			Sprite bgSurface = new Sprite((572.0f - textureManager.levelCompleteBgRegion.getWidth()*0.5f) * Utility.widthAspectRatio, 180.0f * Utility.heightAspectRatio, textureManager.levelCompleteBgRegion.getWidth() * Utility.factor, textureManager.levelCompleteBgRegion.getHeight() * Utility.factor, textureManager.levelCompleteBgRegion.deepCopy());
			attachChild(bgSurface);
			addLevelTimerLabel();
		}else {
			Sprite bgSurface = new Sprite((572.0f - textureManager.levelFailedBgRegion.getWidth()*0.5f) * Utility.widthAspectRatio, 200.0f * Utility.heightAspectRatio, textureManager.levelFailedBgRegion.getWidth() * Utility.factor, textureManager.levelFailedBgRegion.getHeight() * Utility.factor, textureManager.levelFailedBgRegion.deepCopy());
			attachChild(bgSurface);
		}
		addButtons();
	}

	private void addLevelTimerLabel() {
		// The font size scales with the screen, so 38 becomes about 43 when factor is 1.146.
		Font mLargeFont = Utility.loadFont((int)(38.0f * Utility.factor), Color.BLACK, doodleByke);
		String timerText = "";
		// Turns levelTimer seconds into mm:ss the same way GameHud does; 754 gives 12:34.
		int min = Utility.levelTimer/60;
		 if(min < 10 ) {
			 timerText = "0" + min;
		 }
		 else {
			 timerText = ""+min;
		 }
		 int sec = Utility.levelTimer % 60;
		 if(sec < 10) {
			 timerText = timerText + ":0"+ sec;
		 }
		 else {
			 timerText = timerText + ":"+ sec;
		 }
		 
		// Uses fractions of the real screen size rather than design coordinates.
		float positionX = Utility.camera_width * 0.48f;
		float positionY = Utility.camera_height * 0.65f;
		Text mText = new Text(positionX, positionY, mLargeFont, timerText);
		attachChild(mText);
	}
	
	/**
	 * On a win the menu and replay buttons move apart (400 and 610) so the next-level button fits
	 * at 500 between them, shown while there is a next level; on a loss they sit at 420 and 590.
	 */
	private void addButtons() {
		float buttonX = 420.0f;
		if(Utility.winFlag) {
			buttonX = 400.0f;
		}
			
		Sprite menuBackButton = new Sprite(buttonX * Utility.widthAspectRatio, 350.0f * Utility.heightAspectRatio, textureManager.menuBtnRegion.getWidth() * Utility.factor, textureManager.menuBtnRegion.getHeight() * Utility.factor, textureManager.menuBtnRegion.deepCopy());
		menuBackButton.setUserData(USERDATA_MENU);
		registerTouchArea(menuBackButton);
		attachChild(menuBackButton);
	
		buttonX = 590.0f;
		if(Utility.winFlag) {
			buttonX = 610.0f;
		}
		Sprite replayButton = new Sprite(buttonX * Utility.widthAspectRatio, 350.0f * Utility.heightAspectRatio, textureManager.replayBtnRegion.getWidth() * Utility.factor, textureManager.replayBtnRegion.getHeight() * Utility.factor, textureManager.replayBtnRegion.deepCopy());
		replayButton.setUserData(USERDATA_REPLAY);
		registerTouchArea(replayButton);
		attachChild(replayButton);
	
		buttonX = 500.0f;

		// Shown only while Utility.levelId is below Constant.TOTAL_PATH.length, so the increment
		// in onAreaTouched leaves it at most that length.
		if(Utility.winFlag && Utility.levelId < Constant.TOTAL_PATH.length) {
			Sprite nextLevelButton = new Sprite(buttonX * Utility.widthAspectRatio, 350.0f * Utility.heightAspectRatio, textureManager.nextLevelBtnRegion.getWidth() * Utility.factor, textureManager.nextLevelBtnRegion.getHeight() * Utility.factor, textureManager.nextLevelBtnRegion.deepCopy());
			nextLevelButton.setUserData(USERDATA_NEXT_LEVEL);
			registerTouchArea(nextLevelButton);
			attachChild(nextLevelButton);
		}
	}
	
	private void setCameraBounds() {
		// Setting an empty HUD takes whatever HUD was on the camera out of view. The camera is
		// then centred and bounded to the screen rectangle.
		final BoundCamera mBoundCamera = (BoundCamera) doodleByke.getEngine().getCamera();
		HUD hud = new HUD();
		mBoundCamera.setHUD(hud);
		mBoundCamera.setCenter(Utility.camera_width * 0.5f, Utility.camera_height * 0.5f);
		mBoundCamera.setBoundsEnabled(true);
		mBoundCamera.setBounds(0,Utility.camera_width,0,Utility.camera_height);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Same pattern as the HUD: grow to 1.2 on press, restore and act on release, and return
		// false for any other action.
		Sprite sprite = (Sprite)pTouchArea;
		if(pSceneTouchEvent.isActionDown())	{
			sprite.setScale(1.2f);
		} else if(pSceneTouchEvent.isActionUp()) {
			sprite.setScale(1.0f);
			String userData = sprite.getUserData().toString();
			if(userData.equals(USERDATA_MENU)) {
				doodleByke.setScene(Constant.MENU_SCENE);
			} else if(userData.equals(USERDATA_REPLAY)) {
				doodleByke.setScene(Constant.GAME_SCENE);
			} else if(userData.equals(USERDATA_NEXT_LEVEL)) {
				// Raised before the game scene is built, so the new scene reads the next level.
				Utility.levelId ++;
				doodleByke.setScene(Constant.GAME_SCENE);
			}
		}else {
			return false;
		}
		return true;
	}
}
