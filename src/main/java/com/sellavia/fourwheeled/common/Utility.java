/*
 * Static game state and asset loaders shared across the app. Camera size, scaling ratios, the
 * level id and game flags live in static fields, so any class reading them sees the last written
 * value. Each loader creates a texture atlas, registers it with the engine of the given
 * DoodleByke, and returns a region or font built on it.
 */
package com.sellavia.fourwheeled.common;

import android.graphics.Typeface;

import com.sellavia.fourwheeled.DoodleByke;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {
	public static int levelId = 1;
	public static int camera_width = 1024;
	public static int camera_height = 768;

	public static float defaultCameraCenterX = 0;
	public static float defaultCameraCenterY = 0;

	public static boolean isAccelerate = false;
	public static boolean isGameOver = false;
	public static boolean isGameStart = false;
	public static boolean winFlag = false;
	public static int levelTimer;
	/**
	 * widthAspectRatio, heightAspectRatio and factor start at 0. CustomSprite, ScaledSprite, Biker
	 * and Boost multiply by them, so they must be assigned before any of those objects are built.
	 */
	public static float widthAspectRatio;
	public static float heightAspectRatio;
	public static float factor;
	public static boolean soundFlag = true;
	
	/**
	 * Load tiled textures
	 */
	public static TiledTextureRegion loadTiledTexture(int texture_width, 
			  int texture_height,
			  int cols,
			  int rows,
			  String file_name,
			  DoodleByke doodleByke){
		 BitmapTextureAtlas texture = new BitmapTextureAtlas(texture_width,texture_height, TextureOptions.DEFAULT);
		 // The atlas is registered with the texture manager so the engine uploads it. The region
		 // then reads the asset into the atlas at 0,0, cut into cols by rows tiles.
		 doodleByke.getEngine().getTextureManager().loadTexture(texture);
		 return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, doodleByke, file_name, 0, 0, cols, rows);
	}
	
	/**
	 * Load font into memory
	 */
	 public static Font loadFont(int font_size,int font_color, DoodleByke doodleByke){
			  BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
			  Font mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), font_size, true, font_color);
			  // Both pieces must be registered: the texture manager uploads the atlas, and the
			  // font manager manages the font whose glyphs are drawn into it.
			  doodleByke.getEngine().getTextureManager().loadTexture(mFontTexture);
			  doodleByke.getEngine().getFontManager().loadFont(mFont);
			  return mFont;
	 }
	 
	 public static Font loadCustomFont(int font_size,int font_color, String file_name, DoodleByke doodleByke){
		 BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		 // Same as loadFont, except the typeface is read from the named asset file instead of the
		 // bold default.
		 Font mFont = FontFactory.createFromAsset(mFontTexture, doodleByke, file_name, font_size, true, font_color);
		  doodleByke.getEngine().getTextureManager().loadTexture(mFontTexture);
		  doodleByke.getEngine().getFontManager().loadFont(mFont);
		  return mFont;
	 }
}
