// Stand-in for AndEngine GLES1's Box2D extension FixedStepPhysicsWorld: steps in fixed slices of the elapsed time.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStepLength;
	private float mPending;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		mStepLength = 1f / pStepsPerSecond;
	}

	/** Time short of a step carries over to the next update. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		mPending += pSecondsElapsed;
		// Unlike AndEngine, steps per update are not capped.
		while (mPending >= mStepLength) {
			mPending -= mStepLength;
			super.onUpdate(mStepLength);
		}
	}
}
