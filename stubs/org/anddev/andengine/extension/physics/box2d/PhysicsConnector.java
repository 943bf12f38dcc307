// Stand-in for AndEngine GLES1's Box2D extension PhysicsConnector: moves a shape to its body after each step.
package org.anddev.andengine.extension.physics.box2d;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnector {
	private final Shape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(Shape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	/** The body's position (metres) becomes the shape's centre (pixels); its angle the shape's rotation in degrees. */
	void onUpdate() {
		if (mUpdatePosition) {
			Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() * 0.5f,
					position.y * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() * 0.5f);
		}
		if (mUpdateRotation)
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
	}
}
