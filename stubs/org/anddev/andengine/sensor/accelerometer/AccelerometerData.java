// Stand-in for AndEngine GLES1's AccelerometerData: one accelerometer reading, in m/s² per axis.
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX, mY, mZ;

	public AccelerometerData(float pX, float pY, float pZ) {
		mX = pX;
		mY = pY;
		mZ = pZ;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getZ() {
		return mZ;
	}
}
