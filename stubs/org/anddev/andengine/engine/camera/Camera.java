// Stand-in for AndEngine GLES1's Camera: the visible world rectangle and its HUD; no rendering.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

public class Camera {
	private float mMinX, mMinY;
	private final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mMinX + mWidth * 0.5f;
	}

	public float getCenterY() {
		return mMinY + mHeight * 0.5f;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mMinX = pCenterX - mWidth * 0.5f;
		mMinY = pCenterY - mHeight * 0.5f;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}
}
