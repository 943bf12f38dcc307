/*
 * Loads the images for each scene on demand: every load method first points the shared asset base
 * path at that scene's folder, then loads each image into its own atlas registered with the engine
 * and keeps the resulting region in a public field. Because the base path is global, these methods
 * must not be interleaved with other factory loads. loadMovableGameSceneTexture depends on the
 * current Utility.levelId and unloads the previous level's path atlases before loading new ones.
 */
package com.sellavia.fourwheeled.manager;

import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.game.Biker;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {

	// menu scene textureRegion
	public TextureRegion	playBtnRegion;
	public TextureRegion	soundLblRegion;
	public TextureRegion	insLblRegion;
	public TextureRegion	menuBgRegion;
	public TiledTextureRegion	onOffTiledRegion;

	// level select scene textureRegion
	public TextureRegion	levelSelectBgRegion;
	public TextureRegion	levelBtnRegion;

	// game scene textureRegion
	public TextureRegion	gameBgRegion;
	public TextureRegion	frameRegion;
	public TextureRegion	wheelRegion;
	public TextureRegion	backBtnRegion;
	public TextureRegion	boostRegion;
	/**
	 * Biker part regions keyed by the Biker name constants, rebuilt by each loadGameSceneTexture
	 * call.
	 */
	public HashMap<String, TextureRegion>	bikerMap;
	/**
	 * Holds one 1024x1024 region per path image of the current level; the unloading step relies on
	 * each region's texture being its own atlas.
	 */
	public ArrayList<TextureRegion>	pathRegionList;
	
	// gameover scene textureRegion
	public TextureRegion	gameOverBgRegion;
	public TextureRegion	levelCompleteBgRegion;
	public TextureRegion	menuBtnRegion;
	public TextureRegion	nextLevelBtnRegion;
	public TextureRegion	replayBtnRegion;
	public TextureRegion	levelFailedBgRegion;

	private DoodleByke		doodleByke;

	public TextureManager(DoodleByke doodleByke) {

		this.doodleByke = doodleByke;
	}

	public void loadLevelSelectSceneTexture() {

		// Must come before the loads, since the image names below are resolved relative to this
		// folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");

		levelSelectBgRegion = loadTexture(1024, 1024, "background/level_select_bg.png", doodleByke);
		levelBtnRegion = loadTexture(128, 128, "button/level_btn.png", doodleByke);
	}

	public void loadGameSceneTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");

		gameBgRegion = loadTexture(1024, 1024, "background/bg.png", doodleByke);
		frameRegion = loadTexture(64, 64, "byke/frame.png", doodleByke);
		wheelRegion = loadTexture(64, 64, "byke/wheel.png", doodleByke);
		boostRegion = loadTexture(32, 32, "power/boost.png", doodleByke);
		backBtnRegion = loadTexture(128, 64, "button/backBtn.png", doodleByke);
		
		// A new map replaces any earlier one on each call.
		bikerMap = new HashMap<String, TextureRegion>();
		
		bikerMap.put(Biker.BIKER_HEAD, loadTexture(64, 64, "byker/head.png", doodleByke));
		bikerMap.put(Biker.BIKER_HAND, loadTexture(64, 32, "byker/hand.png", doodleByke));
		bikerMap.put(Biker.BIKER_BODY, loadTexture(32, 128, "byker/body.png", doodleByke));
	}

	public void loadMovableGameSceneTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");

		// Replaces the previous list, so this is called again whenever the level changes; the
		// previous level's atlases are unloaded first.
		if (pathRegionList != null)
			for (TextureRegion pathRegion : pathRegionList)
				doodleByke.getEngine().getTextureManager().unloadTexture(pathRegion.getTexture());
		pathRegionList = new ArrayList<TextureRegion>();
		// The count comes from Constant.TOTAL_PATH indexed by levelId - 1, so levelId must be
		// 1-based and within that array.
		for (int i = 1; i <= Constant.TOTAL_PATH[Utility.levelId - 1]; i++) {

			// For example, levelId 3 with i = 2 gives path/level3/l2.png, relative to game/.
			String pathName = "path/level" + Utility.levelId + "/l" + i + ".png";
			pathRegionList.add(loadTexture(1024, 1024, pathName, doodleByke));
		}
	}

	public void loadMenuSceneTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");

		menuBgRegion = loadTexture(1024, 1024, "background/menuBg.png", doodleByke);
		playBtnRegion = loadTexture(512, 64, "button/play.png", doodleByke);
		soundLblRegion = loadTexture(256, 64, "label/sound.png", doodleByke);
		insLblRegion = loadTexture(512, 256, "label/instruction.png", doodleByke);
		// The on/off button is a tiled region loaded through Utility rather than through
		// loadTexture.
		onOffTiledRegion = Utility.loadTiledTexture(128, 128, 1, 2, "button/onoff.png", doodleByke);

	}

	public void loadGameOverTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");

		gameOverBgRegion = loadTexture(1024, 1024, "background/gameOverBg.png", doodleByke);
		levelCompleteBgRegion = loadTexture(512, 256, "background/levelCompleteBg.png", doodleByke);
		levelFailedBgRegion = loadTexture(512, 256, "background/levelFailedBg.png", doodleByke);
		menuBtnRegion = loadTexture(128, 128, "button/menubtn.png", doodleByke);
		nextLevelBtnRegion = loadTexture(128, 128, "button/nextbtn.png", doodleByke);
		replayBtnRegion = loadTexture(128, 128, "button/replaybtn.png", doodleByke);
	}

	/**
	 * Each image gets a dedicated atlas of exactly width by height with the image placed at 0,0,
	 * so the image must fit within those dimensions.
	 */
	private TextureRegion loadTexture(int width, int height, String imageName, DoodleByke doodleByke) {

		// Create the texture
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The atlas is handed to the engine's texture manager before the region is created from
		// it.
		doodleByke.getEngine().getTextureManager().loadTexture(atlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, doodleByke, imageName, 0, 0);
	}

}
