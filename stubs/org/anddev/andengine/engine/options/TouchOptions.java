// Stand-in for AndEngine GLES1's TouchOptions: whether touches wait for the next update.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public boolean isRunOnUpdateThread() {
		return mRunOnUpdateThread;
	}

	public void setRunOnUpdateThread(boolean pRunOnUpdateThread) {
		mRunOnUpdateThread = pRunOnUpdateThread;
	}
}
