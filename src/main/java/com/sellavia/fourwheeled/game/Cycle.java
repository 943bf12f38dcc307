/*
 * Builds a two-wheeled vehicle in a Box2D world: a box-shaped frame body and two circular wheel
 * bodies, each tied to a sprite through a PhysicsConnector and attached to the scene, then joined
 * to the frame by revolute joints. The constructor order matters, since createFrame and
 * createWheel must create the bodies before createJoint links them. All three bodies start
 * inactive and stay still until activeCycle is called. Per-frame logic lives in the frame sprite's
 * update, which scrolls the camera and ramps the rear joint's motor speed, while breakCycle later
 * removes both joints.
 */
package com.sellavia.fourwheeled.game;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;
import com.sellavia.fourwheeled.manager.TextureManager;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Cycle {

	private Body frontWheelBody;
	private Body rearWheelBody;
	private Body frameBody;

	private RevoluteJoint frontWheelJoint;
	private RevoluteJoint rearWheelJoint;
	private Sprite frameSprite;
	private Sprite wheelSprite;
	private Vector2 position;
	/**
	 * Holds the rear joint's motor speed as last read or set by the update ramp; setAccelerate can
	 * also overwrite it.
	 */
	private float accelerate = 0;
	/**
	 * Seconds gathered since the last ramp step; reset to zero once it passes 0.1.
	 */
	private float totalElapsedTime = 0;

	private PhysicsWorld mPhysicsWorld;
	private DoodleByke doodleByke;
	private Scene mScene;
	/**
	 * Shrinks every sprite size and joint anchor offset to 60 percent.
	 */
	private float scaleFactor = 0.6f;
	private TextureManager textureManager;

	public Cycle(Vector2 position, Scene mScene,
			PhysicsWorld mPhysicsWorld, TextureManager textureManager,
			DoodleByke doodleByke) {
		this.textureManager = textureManager;
		this.mScene = mScene;
		this.mPhysicsWorld = mPhysicsWorld;
		this.position = position;
		this.doodleByke = doodleByke;
		createFrame();
		createWheel();
		createJoint();
	}

	// create the frame of the Cycle
	private void createFrame() {
		// The cast assumes the engine was built with a BoundCamera.
		final BoundCamera mCamera = (BoundCamera)doodleByke.getEngine().getCamera();
		frameSprite = new Sprite(
				position.x * Utility.widthAspectRatio,
				position.y * Utility.heightAspectRatio,
				textureManager.frameRegion.getWidth() * Utility.factor
						* scaleFactor,
				textureManager.frameRegion.getHeight() * Utility.factor
						* scaleFactor, textureManager.frameRegion) {
			
			@Override
			protected void onManagedUpdate(float secondsElapsed) {
				// keep the camera following the frame once it passes half the screen
				if((frameSprite.getX() + (frameSprite.getWidth()*2)) > Utility.camera_width * 0.5F){
					// Example: with a camera width of 800 the threshold is 400; a frame at x 300
					// with width 60 gives 420, so the camera centre moves to x 420 and its y stays
					// put.
					mCamera.setCenter(frameSprite.getX() + (frameSprite.getWidth()*2), mCamera.getCenterY());
				}				
				
				// every 0.1 s speed up the rear wheel motor while accelerating, up to its limit
				totalElapsedTime+=secondsElapsed;
				if(totalElapsedTime > 0.10f) 
				{
					// The speed is re-read from the joint each step. Starting from 0 it drops by 2
					// per step, 0, -2 … -34, then -34 still passes the check and becomes -36,
					// where the ramp stops after 18 steps, at least 1.8 seconds in.
					accelerate = rearWheelJoint.getMotorSpeed();
					if (Utility.isAccelerate && accelerate > -35) {
						accelerate = accelerate - 2.0f;
						rearWheelJoint.setMotorSpeed(accelerate);
					} 
					// Resetting to zero rather than subtracting 0.1 drops any overshoot, so steps
					// are never shorter than 0.1 seconds.
					totalElapsedTime = 0f;
				}
				super.onManagedUpdate(secondsElapsed);
				
			}
		};
		final BodyDef frameBodyDef = new BodyDef();
		frameBodyDef.type = BodyType.DynamicBody;
		// Box2D places a body by its centre in metres while the sprite sits by its top-left corner
		// in pixels, so half the scaled sprite size is added before dividing by the pixel-to-meter
		// ratio.
		frameBodyDef.position
				.set((((position.x * Utility.widthAspectRatio) + (0.5f * frameSprite
						.getWidthScaled())) / PIXEL_TO_METER_RATIO_DEFAULT), (((position.y * Utility.heightAspectRatio) + (0.5f * frameSprite
						.getHeightScaled())) / PIXEL_TO_METER_RATIO_DEFAULT));
		
		final PolygonShape frameShape = new PolygonShape();
		// setAsBox takes half-extents, so the collision box is 50 by 10 pixels times
		// Utility.factor, independent of the sprite's own size.
		frameShape.setAsBox((25.0f*Utility.factor) / PIXEL_TO_METER_RATIO_DEFAULT,
				(5.0f*Utility.factor) / PIXEL_TO_METER_RATIO_DEFAULT);
		
		final FixtureDef FRAME_FIXTUREDEF = new FixtureDef();
		FRAME_FIXTUREDEF.density = 5.0f;
		FRAME_FIXTUREDEF.friction = 0.2f;
		FRAME_FIXTUREDEF.restitution = 0.3f;
		FRAME_FIXTUREDEF.shape = frameShape;
		
		
		frameBody = mPhysicsWorld.createBody(frameBodyDef);
		final MassData massData = frameBody.getMassData();
		massData.center.set(-1.5f, 0f);
		frameBody.setMassData(massData);
		frameBody.setUserData(Constant.USERDATA_FRAME);
		frameBody.createFixture(FRAME_FIXTUREDEF);
		// Kept inactive so it neither falls nor collides until activeCycle runs.
		frameBody.setActive(false);
		
		// The two true flags make the sprite follow both the body's position and its rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(frameSprite,
				frameBody, true, true));
		mScene.attachChild(frameSprite);
	}

	// create the wheels of the Cycle
	private void createWheel() {
		// Both wheels use density 1.5, friction 0.2 and restitution 0.8, so they bounce noticeably
		// on impact.
		final FixtureDef FRONT_WHEEL_FIXTUREDEF = PhysicsFactory
				.createFixtureDef(1.5f, 0.2f, 0.8f);
		final FixtureDef REAR_WHEEL_FIXTUREDEF = PhysicsFactory
				.createFixtureDef(1.5f, 0.2f, 0.8f);

		// create front wheel of the Cycle
		wheelSprite = new Sprite(position.x * Utility.widthAspectRatio
				+ (textureManager.wheelRegion.getWidth() * 0.7f)
				* Utility.factor, position.y * Utility.heightAspectRatio
				+ (textureManager.wheelRegion.getHeight() * 0.3f)
				* Utility.factor,
				textureManager.wheelRegion.getWidth() * Utility.factor
						* scaleFactor,
				textureManager.wheelRegion.getHeight() * Utility.factor
						* scaleFactor, textureManager.wheelRegion.deepCopy());
		// The circle body takes its centre and radius from the sprite's bounds.
		frontWheelBody = PhysicsFactory
				.createCircleBody(mPhysicsWorld, wheelSprite,
						BodyType.DynamicBody, FRONT_WHEEL_FIXTUREDEF);
		frontWheelBody.setUserData(Constant.USERDATA_WHEEL);
		frontWheelBody.setActive(false);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelSprite,
				frontWheelBody, true, true));
		mScene.attachChild(wheelSprite);

		// create back wheel of the Cycle
		wheelSprite = new Sprite(
				position.x * Utility.widthAspectRatio
						- (textureManager.wheelRegion.getWidth() * 0.25f)
						* Utility.factor,
				position.y
						* Utility.heightAspectRatio
						+ (textureManager.wheelRegion.getHeight() * 0.35f)
						* Utility.factor,
				textureManager.wheelRegion.getWidth() * Utility.factor
						* scaleFactor,
				textureManager.wheelRegion.getHeight() * Utility.factor
						* scaleFactor, textureManager.wheelRegion.deepCopy());
		rearWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
				wheelSprite, BodyType.DynamicBody, REAR_WHEEL_FIXTUREDEF);
		rearWheelBody.setUserData(Constant.USERDATA_WHEEL);
		rearWheelBody.setActive(false);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelSprite,
				rearWheelBody, true, true));
		mScene.attachChild(wheelSprite);
	}

	private void createJoint() {
		// front wheel joint
		final RevoluteJointDef frontRevoluteJoint = new RevoluteJointDef();
		// initialize sets both anchors from the wheel's centre, but the next two lines overwrite
		// them: the wheel pivots on its own centre and is pinned to a fixed point in the frame's
		// local metres, for example (0.57, 0.144) when Utility.factor is 1.
		frontRevoluteJoint.initialize(frontWheelBody, frameBody, frontWheelBody
				.getWorldCenter());
		frontRevoluteJoint.localAnchorA.set(0, 0);
		frontRevoluteJoint.localAnchorB.set(0.95f * Utility.factor
				* scaleFactor, 0.24f * Utility.factor
				* scaleFactor);
		frontRevoluteJoint.enableMotor = true;
		// With collideConnected false the wheel and frame fixtures do not push each other apart at
		// the joint.
		frontRevoluteJoint.collideConnected = false;
		frontWheelJoint = (RevoluteJoint) mPhysicsWorld
				.createJoint(frontRevoluteJoint);

		// back wheel joint
		final RevoluteJointDef rearRevoluteJoint = new RevoluteJointDef();
		rearRevoluteJoint.initialize(rearWheelBody, frameBody, rearWheelBody
				.getWorldCenter());
		rearRevoluteJoint.localAnchorA.set(0, 0);
		// When Utility.factor is 1 the rear pivot sits at (-0.54, 0.33) in frame coordinates,
		// behind the frame centre.
		rearRevoluteJoint.localAnchorB.set(-0.9f * Utility.factor
				* scaleFactor, 0.55f * Utility.factor
				* scaleFactor);
		rearRevoluteJoint.collideConnected = false;
		rearRevoluteJoint.enableMotor = false;
		// The rear joint starts with speed 0 and a torque cap of 100000; in this class only the
		// update ramp changes its speed.
		rearRevoluteJoint.maxMotorTorque = 100000;
		rearRevoluteJoint.motorSpeed = 0;
		rearWheelJoint = (RevoluteJoint) mPhysicsWorld
				.createJoint(rearRevoluteJoint);
	}

	// activate the Cycle
	public void activeCycle() {
		// Switches on all three bodies created inactive, letting gravity and contacts act on them.
		frameBody.setActive(true);
		frontWheelBody.setActive(true);
		rearWheelBody.setActive(true);

	}

	// detach both wheels from the frame
	public void breakCycle() {
		// The joints are destroyed on the update thread because the shown caller runs this from a
		// contact callback during the world step, when Box2D forbids changing the world.
		doodleByke.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				mPhysicsWorld.destroyJoint(frontWheelJoint);
				mPhysicsWorld.destroyJoint(rearWheelJoint);
			}
		});
		
	}

	public Sprite getFrameSprite() {
		return frameSprite;
	}

	public RevoluteJoint getRearWheelJoint() {
		return rearWheelJoint;
	}

	public Body getFrameBody() {
		return frameBody;
	}

	public float getAccelerate() {
		return accelerate;
	}

	/**
	 * Changes only this field, not the joint; the next ramp step overwrites it with the joint's
	 * motor speed.
	 */
	public void setAccelerate(float accelerate) {
		this.accelerate = accelerate;
	}
}
