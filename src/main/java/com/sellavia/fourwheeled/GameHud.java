/*
 * Draws the in-game overlay: a level label at the top right, an elapsed-time label at the top
 * left, and back and replay buttons. The game updates the time label through setTimerText.
 * Positions use 1024x768 design coordinates scaled by Utility's aspect ratios, and sizes scale by
 * Utility.factor. Button releases call DoodleByke.setScene.
 */
package com.sellavia.fourwheeled;

import android.graphics.Color;

import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.TextureManager;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class GameHud extends HUD implements Scene.IOnAreaTouchListener {

	TextureManager 	textureManager;
	DoodleByke		doodleByke;
	ChangeableText  timeText;
	
	final String USERDATA_BACK 		= "BACK";
	final String USERDATA_REPLAY 	= "REPLAY";
	
	public GameHud(DoodleByke doodleByke, TextureManager textureManager) {
		this.textureManager = textureManager;
		this.doodleByke 	= doodleByke;
		
		Font mFont = Utility.loadFont((int)(28.0f * Utility.factor), Color.BLACK, doodleByke);
		Text levelText = new Text(Utility.camera_width - (150.0f * Utility.factor), 20.0f * Utility.factor, mFont, "关卡 : "+Utility.levelId);
		attachChild(levelText);

		String timerString = "时间 : 00:00";
		// Capacity is 14 characters, so every text setTimerText produces must fit in it.
		timeText = new ChangeableText(40.0f * Utility.factor, 20.0f * Utility.factor, mFont, timerString, 14);
		attachChild(timeText);

		setOnAreaTouchListener(this);
		addButtons();
	}

	final void addButtons() {
		// Placed at design point (20, 700), near the bottom left.
		Sprite backButton = new Sprite(20.0f  * Utility.widthAspectRatio, 700.0f  * Utility.heightAspectRatio, textureManager.backBtnRegion.getWidth() * Utility.factor, textureManager.backBtnRegion.getHeight() * Utility.factor, textureManager.backBtnRegion.deepCopy());
		backButton.setUserData(USERDATA_BACK);
		registerTouchArea(backButton);
		attachChild(backButton);

		Sprite replayButton = new Sprite(930.0f  * Utility.widthAspectRatio, 670.0f  * Utility.heightAspectRatio, textureManager.replayBtnRegion.getWidth() * Utility.factor, textureManager.replayBtnRegion.getHeight() * Utility.factor, textureManager.replayBtnRegion);
		replayButton.setUserData(USERDATA_REPLAY);
		registerTouchArea(replayButton);
		attachChild(replayButton);
	}

	/**
	 * Formats seconds as zero-padded mm:ss without capping the minutes. For example, 125 gives
	 * 02:05 and 3725 gives 62:05.
	 */
	public void setTimerText(int timer)  {	
		String time ="";
		int min = timer/60;
		 if(min < 10 ) {
			 time = "0" + min;
		 }
		 else {
			 time = ""+min;
		 }
		 int sec = timer % 60;
		 if(sec < 10) {
			 time = time +  ":0"+ sec;
		 }
		 else {
			 time = time + ":"+ sec;
		 }
		String timerText = "时间 : "+ time;
		timeText.setText(timerText);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Every registered area here is a Sprite. A press enlarges it to 1.2 and a release
		// restores it and acts; any other action returns false.
		Sprite sprite = (Sprite)pTouchArea;
		if(pSceneTouchEvent.isActionDown()) {
			sprite.setScale(1.2f);
		} else if(pSceneTouchEvent.isActionUp()) {
			sprite.setScale(1.0f);
			String userData = sprite.getUserData().toString();
			
			if(userData.equals(USERDATA_BACK)) {
				// Back returns to level select; replay builds a new game scene for the same level.
				doodleByke.setScene(Constant.LEVEL_SELECT_SCENE);
			} else if(userData.equals(USERDATA_REPLAY)) {
				doodleByke.setScene(Constant.GAME_SCENE);
			}
		} else {
			return false;
		}
		return true;
	}
}
