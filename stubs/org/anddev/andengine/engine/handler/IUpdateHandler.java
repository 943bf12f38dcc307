// Stand-in for AndEngine GLES1's IUpdateHandler: called on every update with the elapsed seconds.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
