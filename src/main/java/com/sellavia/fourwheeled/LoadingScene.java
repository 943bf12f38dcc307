/*
 * Shows the menu background at once, then loads the game, level select, menu and game over
 * textures on a background thread and switches to the menu scene when that finishes. The
 * background image is loaded in the constructor, so it is on screen while the rest loads. The
 * camera is first reset to a screen-sized view with an empty HUD.
 */
package com.sellavia.fourwheeled;

import android.content.Context;
import android.os.AsyncTask;

import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.CustomSprite;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.TextureManager;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LoadingScene extends Scene {

	private TextureManager textureManager;
	private DoodleByke doodleByke;

	public LoadingScene(DoodleByke doodleByke, TextureManager textureManager) {
		setUserData(Constant.LOADING_SCENE);
		this.textureManager = textureManager;
		this.doodleByke = doodleByke;
		setCameraBounds();
		setBackground();
		new AsyncTaskLoader().execute(doodleByke);
	}

	private void setBackground() {
		TextureRegion textureRegion = loadTexture(1024, 1024,
				"menu/background/menuBg.png", doodleByke);
		setBackground(new SpriteBackground(new CustomSprite(0, 0,
				textureRegion.getWidth(), textureRegion.getHeight(),
				textureRegion)));
	}

	/**
	 * Creates an atlas of the given size, registers it with the engine's texture manager and
	 * places the asset image at its top-left corner, so the image must fit within the atlas.
	 */
	private TextureRegion loadTexture(int width, int height, String path,
			DoodleByke doodleByke) {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		doodleByke.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, doodleByke, path, 0, 0);
	}

	private void setCameraBounds() {
		BoundCamera mBoundCamera = (BoundCamera) doodleByke.getEngine()
				.getCamera();
		mBoundCamera.setHUD(new HUD());
		mBoundCamera.setCenter(Utility.camera_width * 0.5f,
				Utility.camera_height * 0.5f);
		mBoundCamera.setBoundsEnabled(true);
		mBoundCamera.setBounds(0, Utility.camera_width, 0,
				Utility.camera_height);
	}

	/**
	 * AsyncTask runs doInBackground off the UI thread and onPostExecute on it, so the scene switch
	 * happens only after all four loads have returned.
	 */
	class AsyncTaskLoader extends AsyncTask<Context, Void, Boolean> {

		@Override
		protected void onPostExecute(Boolean result) {
			doodleByke.setScene(Constant.MENU_SCENE);
			super.onPostExecute(result);
		}

		@Override
		protected Boolean doInBackground(Context... params) {
			textureManager.loadGameSceneTexture();
			textureManager.loadLevelSelectSceneTexture();
			textureManager.loadMenuSceneTexture();
			textureManager.loadGameOverTexture();
			return true;
		}

	}
}
