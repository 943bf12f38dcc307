// Stand-in for AndEngine GLES1's Box2D extension PhysicsConstants.
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	/** Pixels per metre. */
	float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
