// Stand-in for AndEngine GLES1's TimerHandler: calls back once the time has passed, again each period when repeating.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final boolean mRepeat;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mFired;

	public TimerHandler(float pSeconds, ITimerCallback pCallback) {
		this(pSeconds, false, pCallback);
	}

	public TimerHandler(float pSeconds, boolean pRepeat, ITimerCallback pCallback) {
		mSeconds = pSeconds;
		mRepeat = pRepeat;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mFired)
			return;
		mElapsed += pSecondsElapsed;
		if (mElapsed >= mSeconds) {
			mElapsed -= mSeconds;
			mFired = !mRepeat;
			mCallback.onTimePassed(this);
		}
	}
}
