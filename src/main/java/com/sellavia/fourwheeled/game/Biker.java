/*
 * Builds a four-part rider (head, torso, hand, leg) as Box2D bodies with sprites, welds the parts
 * to one another and to a Cycle's frame, and can later tear those welds apart. The constructor
 * creates each part in a fixed order, then creates six weld joints. Every body starts inactive, so
 * the rider neither moves nor collides until activeBiker is called. breakBiker queues removal of
 * all six joints on the engine's update thread, after which the parts move freely.
 */
package com.sellavia.fourwheeled.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;

import java.util.HashMap;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * 
 * Biker is main character of Game which consist of Sprite and Joint related
 * with Cycle
 */
public class Biker {

	public static final String BIKER_HEAD = "head";
	public static final String BIKER_BODY = "body";
	public static final String BIKER_HAND = "hand";

	/**
	 * Computed when the Biker is created, so Utility.factor must already be set. With factor 2,
	 * each part is drawn at half its texture size (0.25 × 2 = 0.5).
	 */
	private final float SCALE_FACTOR = 0.25f * Utility.factor;
	/**
	 * Shared by every part: density 2, elasticity 0.1, friction 0.2.
	 */
	private final FixtureDef BIKER_FIXTUREDEF = PhysicsFactory.createFixtureDef(2, 0.1f, 0.2f);

	private PhysicsWorld mPhysicsWorld;
	private Scene mScene;

	private Cycle cycle;
	private Body headBody, handBody, body, legBody;
	private Sprite headSprite, bodySprite, handSprite, legSprite;
	private DoodleByke doodleByke;

	private HashMap<String, TextureRegion> bikerMap;
	/**
	 * Kept as fields so breakBiker can destroy exactly these six joints.
	 */
	private WeldJoint headJoint, handJoint, handFrameJoint, legJoint, legFrameJoint, bodyFrameJoint;

	public Biker(float pX, float pY, HashMap<String, TextureRegion> bikerMap, PhysicsWorld mPhysicsWorld, Scene mScene,
			Cycle cycle, DoodleByke doodleByke) {

		this.bikerMap = bikerMap;
		this.mPhysicsWorld = mPhysicsWorld;
		this.mScene = mScene;
		this.cycle = cycle;
		this.doodleByke = doodleByke;

		// createHead must run before createBody, because createBody attaches headSprite to the
		// scene. All four parts must exist before createJoint welds them.
		createHead(pX, pY);
		createBody(pX, pY);
		createHand(pX, pY);
		createLeg(pX, pY);
		createJoint();
	}

	/**
	 * Creates joint of Head,Body,Hand and Leg of Biker
	 */
	private void createJoint() {
		WeldJointDef weldJointDef = new WeldJointDef();
		// The head is welded to the torso with the anchor at the torso's centre. Setting
		// collideConnected to false keeps each welded pair from colliding with each other.
		weldJointDef.initialize(body, headBody, body.getWorldCenter());
		weldJointDef.collideConnected = false;
		this.headJoint = (WeldJoint) mPhysicsWorld.createJoint(weldJointDef);

		WeldJointDef handJointDef = new WeldJointDef();
		handJointDef.collideConnected = false;
		// The hand and leg joints anchor at the limb's own centre instead.
		handJointDef.initialize(body, handBody, handBody.getWorldCenter());
		this.handJoint = (WeldJoint) mPhysicsWorld.createJoint(handJointDef);

		WeldJointDef legJointDef = new WeldJointDef();
		legJointDef.collideConnected = false;
		legJointDef.initialize(body, legBody, legBody.getWorldCenter());
		this.legJoint = (WeldJoint) mPhysicsWorld.createJoint(legJointDef);

		WeldJointDef bikerAndFrameJointDef = new WeldJointDef();
		bikerAndFrameJointDef.collideConnected = false;
		// Torso, hand and leg are each also welded straight to the frame, anchored at the frame's
		// centre, so the rider stays rigid on the cycle. This needs the Cycle's frame body to
		// exist already.
		bikerAndFrameJointDef.initialize(cycle.getFrameBody(), body, cycle.getFrameBody().getWorldCenter());
		this.bodyFrameJoint = (WeldJoint) mPhysicsWorld.createJoint(bikerAndFrameJointDef);

		WeldJointDef handAndFrameJointDef = new WeldJointDef();
		handAndFrameJointDef.collideConnected = false;
		handAndFrameJointDef.initialize(cycle.getFrameBody(), handBody, cycle.getFrameBody().getWorldCenter());
		this.handFrameJoint = (WeldJoint) mPhysicsWorld.createJoint(handAndFrameJointDef);

		WeldJointDef legAndFrameJointDef = new WeldJointDef();
		legAndFrameJointDef.collideConnected = false;
		legAndFrameJointDef.initialize(cycle.getFrameBody(), legBody, cycle.getFrameBody().getWorldCenter());
		this.legFrameJoint = (WeldJoint) mPhysicsWorld.createJoint(legAndFrameJointDef);

	}

	/**
	 * Creates Head of Biker from Texture and connect with PhysicsWorld
	 * 
	 * @param pX
	 *            Position X
	 * @param pY
	 *            Position Y
	 */
	private void createHead(float pX, float pY) {
		TextureRegion textureRegion = bikerMap.get(BIKER_HEAD);
		// Only the position uses the aspect ratios; the size is the texture size times
		// SCALE_FACTOR.
		headSprite = new Sprite(pX * Utility.widthAspectRatio, pY * Utility.heightAspectRatio,
				textureRegion.getWidth() * SCALE_FACTOR, textureRegion.getHeight() * SCALE_FACTOR,
				textureRegion.deepCopy());

		// A circle body fitted to the sprite, inactive until activeBiker. The connector copies the
		// body's position and rotation onto the sprite each update. The head sprite is attached in
		// createBody, not here.
		this.headBody = PhysicsFactory.createCircleBody(mPhysicsWorld, headSprite, BodyDef.BodyType.DynamicBody,
				BIKER_FIXTUREDEF);
		this.headBody.setUserData(Constant.USERDATA_HEAD);
		headBody.setActive(false);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(headSprite, headBody, true, true));
	}

	/**
	 * Creates Body of Biker from Texture and connect with PhysicsWorld
	 * 
	 * @param pX
	 *            Position X
	 * @param pY
	 *            Position Y
	 */
	private void createBody(float pX, float pY) {
		TextureRegion textureRegion = bikerMap.get(BIKER_BODY);
		// Offset from the shared origin: left by 20% and down by 10% of the body texture, scaled
		// by the aspect ratios. With a 100 by 80 texture and ratios of 1, a start of (200,100)
		// gives (180,108).
		bodySprite = new Sprite((pX * Utility.widthAspectRatio) - (textureRegion.getWidth() * Utility.widthAspectRatio * 0.20f),
				(pY * Utility.heightAspectRatio) + (textureRegion.getHeight() * 0.10f * Utility.heightAspectRatio),
				textureRegion.getWidth() * SCALE_FACTOR, textureRegion.getHeight() * SCALE_FACTOR,
				textureRegion.deepCopy());

		this.body = PhysicsFactory.createBoxBody(mPhysicsWorld, bodySprite, BodyDef.BodyType.DynamicBody, BIKER_FIXTUREDEF);
		// setTransform keeps the body's position and only sets its angle to 40 degrees, converted
		// to radians as Box2D expects.
		body.setTransform(body.getPosition().x, body.getPosition().y, (float) Math.toRadians(40));
		this.body.setUserData(Constant.USERDATA_BODY);
		body.setActive(false);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bodySprite, body, true, true));
		// The torso is attached before the head so the head draws on top of it.
		mScene.attachChild(bodySprite);
		mScene.attachChild(headSprite);
	}

	/**
	 * 
	 * Creates Hand of Biker from Texture and connect with PhysicsWorld
	 * 
	 * @param pX
	 *            Position X
	 * @param pY
	 *            Position Y
	 */
	private void createHand(float pX, float pY) {
		TextureRegion textureRegion = bikerMap.get(BIKER_HAND);
		// The hand sits at the shared x, 80% of its own texture height lower, and is tilted 35
		// degrees below.
		handSprite = new Sprite(pX * Utility.widthAspectRatio,
				(pY * Utility.heightAspectRatio) + (textureRegion.getHeight() * Utility.heightAspectRatio * 0.80f),
				textureRegion.getWidth() * SCALE_FACTOR, textureRegion.getHeight() * SCALE_FACTOR,
				textureRegion.deepCopy());

		this.handBody = PhysicsFactory.createBoxBody(mPhysicsWorld, handSprite, BodyDef.BodyType.DynamicBody, BIKER_FIXTUREDEF);
		handBody.setTransform(handBody.getPosition().x, handBody.getPosition().y, (float) Math.toRadians(35));
		this.handBody.setUserData(Constant.USERDATA_HAND);
		handBody.setActive(false);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(handSprite, handBody, true, true));
		mScene.attachChild(handSprite);

	}

	/**
	 * 
	 * Creates Leg of Biker from Texture and connect with PhysicsWorld
	 * 
	 * @param pX
	 *            Position X
	 * @param pY
	 *            Position Y
	 */
	private void createLeg(float pX, float pY) {
		// The leg's position and size come from the BIKER_BODY region, so bikerMap is read only
		// for the head, body and hand keys.
		TextureRegion textureRegion = bikerMap.get(BIKER_BODY);
		// Offset left by 10% of that width and down by 30% of its height.
		legSprite = new Sprite((pX * Utility.widthAspectRatio) - (textureRegion.getWidth() * Utility.widthAspectRatio * 0.1f),
				(pY * Utility.heightAspectRatio) + (textureRegion.getHeight() * Utility.heightAspectRatio * 0.3f),
				textureRegion.getWidth() * SCALE_FACTOR, textureRegion.getHeight() * SCALE_FACTOR,
				textureRegion.deepCopy());

		this.legBody = PhysicsFactory.createBoxBody(mPhysicsWorld, legSprite, BodyDef.BodyType.DynamicBody, BIKER_FIXTUREDEF);
		// The negative angle tilts the leg the opposite way from the torso and hand.
		legBody.setTransform(legBody.getPosition().x, legBody.getPosition().y, (float) Math.toRadians(-30));
		this.legBody.setUserData(Constant.USERDATA_LEG);
		legBody.setActive(false);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(legSprite, legBody, true, true));
		mScene.attachChild(legSprite);
	}

	/**
	 * Enables biker bodies
	 */
	public void activeBiker() {
		// Wakes all four parts together. The welds already exist, so the rider moves as one piece
		// with the frame.
		headBody.setActive(true);
		body.setActive(true);
		legBody.setActive(true);
		handBody.setActive(true);
	}

	/**
	 * Destroys Joints of Biker body
	 */
	public void breakBiker() {
		// Joint destruction is queued on the update thread so it runs in the engine's update cycle
		// and not in the middle of a physics step, while the Box2D world is locked.
		doodleByke.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The frame welds go first, freeing the rider from the cycle. The internal welds
				// follow, leaving four loose bodies.
				mPhysicsWorld.destroyJoint(bodyFrameJoint);
				mPhysicsWorld.destroyJoint(handFrameJoint);
				mPhysicsWorld.destroyJoint(legFrameJoint);

				mPhysicsWorld.destroyJoint(handJoint);
				mPhysicsWorld.destroyJoint(headJoint);
				mPhysicsWorld.destroyJoint(legJoint);

			}
		});
	}
}
