// Stand-in for AndEngine GLES1's ScaleModifier: scales linearly from one value to another over a duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ScaleModifier implements IEntityModifier {
	private final float mDuration, mFromScale, mToScale;
	private float mElapsed;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed = used == pSecondsElapsed ? mElapsed + used : mDuration;
		pItem.setScale(mFromScale + (mToScale - mFromScale) * mElapsed / mDuration);
		return used;
	}

	@Override
	public boolean isFinished() {
		return mElapsed >= mDuration;
	}
}
