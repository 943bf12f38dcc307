// Stand-in for AndEngine GLES1's BoundCamera: keeps the centre inside its bounds when they are enabled.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;
	private boolean mBoundsEnabled;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		mBoundsMinX = pMinX;
		mBoundsMaxX = pMaxX;
		mBoundsMinY = pMinY;
		mBoundsMaxY = pMaxY;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		if (mBoundsEnabled) {
			pCenterX = clamp(pCenterX, mBoundsMinX, mBoundsMaxX, getWidth());
			pCenterY = clamp(pCenterY, mBoundsMinY, mBoundsMaxY, getHeight());
		}
		super.setCenter(pCenterX, pCenterY);
	}

	/** Bounds narrower than the view centre it on them. */
	private static float clamp(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin < pSize)
			return (pMin + pMax) * 0.5f;
		return Math.max(pMin + pSize * 0.5f, Math.min(pCenter, pMax - pSize * 0.5f));
	}
}
