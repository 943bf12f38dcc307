// Stand-in for AndEngine GLES1's TiledTextureRegion: a region cut into columns x rows equal tiles; no rendering.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight, int pColumns, int pRows) {
		super(pAtlas, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileWidth() {
		return mWidth / mColumns;
	}

	public int getTileHeight() {
		return mHeight / mRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mAtlas, mX, mY, mWidth, mHeight, mColumns, mRows);
	}
}
