// Stand-in for AndEngine GLES1's Shape: a rectangle scaled about its centre, touchable on its scaled bounds; no rendering.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

public abstract class Shape extends Entity implements Scene.ITouchArea {
	private final float mWidth, mHeight;

	protected Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * getScale();
	}

	public float getHeightScaled() {
		return mHeight * getScale();
	}

	/**
	 * Rotation is ignored here; AndEngine tests the rotated rectangle.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		return Math.abs(pX - getX() - mWidth * 0.5f) <= getWidthScaled() * 0.5f
				&& Math.abs(pY - getY() - mHeight * 0.5f) <= getHeightScaled() * 0.5f;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return new float[] { pX - getX(), pY - getY() };
	}

	/** Whether the scaled bounds overlap; rotation is left out. */
	public boolean collidesWith(Shape pOther) {
		return Math.abs(getX() + mWidth * 0.5f - pOther.getX() - pOther.mWidth * 0.5f) < (getWidthScaled() + pOther.getWidthScaled()) * 0.5f
				&& Math.abs(getY() + mHeight * 0.5f - pOther.getY() - pOther.mHeight * 0.5f) < (getHeightScaled() + pOther.getHeightScaled()) * 0.5f;
	}
}
