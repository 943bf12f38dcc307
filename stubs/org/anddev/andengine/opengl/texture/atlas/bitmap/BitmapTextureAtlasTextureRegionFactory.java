// Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset image (base path + path).
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		BitmapFactory.Options size = readSize(pAtlas, pContext, pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pColumns, int pRows) {
		BitmapFactory.Options size = readSize(pAtlas, pContext, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, size.outWidth, size.outHeight, pColumns, pRows);
	}

	/** A missing or unreadable asset, or one that does not fit the atlas at x, y, is an error. */
	private static BitmapFactory.Options readSize(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image's bounds are decoded; the library also copies the pixels into the atlas,
		// which this stub never does.
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open texture asset " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0)
			throw new IllegalArgumentException("Cannot read texture asset " + path);
		if (pX + options.outWidth > pAtlas.getWidth() || pY + options.outHeight > pAtlas.getHeight())
			throw new IllegalArgumentException("Texture asset " + path + " does not fit its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas");
		return options;
	}
}
