// Stand-in for AndEngine GLES1's TextureRegion: a rectangle of an atlas; no rendering.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	protected final BitmapTextureAtlas mAtlas;
	protected final int mX, mY, mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pAtlas, int pX, int pY, int pWidth, int pHeight) {
		mAtlas = pAtlas;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public BitmapTextureAtlas getTexture() {
		return mAtlas;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mAtlas, mX, mY, mWidth, mHeight);
	}
}
