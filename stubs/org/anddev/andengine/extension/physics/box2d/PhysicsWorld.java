// Stand-in for AndEngine GLES1's Box2D extension PhysicsWorld: an update handler stepping a gdx-box2d World.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	private final World mWorld;
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
	}

	/** One step of the given length, then the connected shapes follow their bodies. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Iteration counts are fixed in this stub, while the library lets them be set per world.
		mWorld.step(pSecondsElapsed, 8, 3);
		for (PhysicsConnector connector : mPhysicsConnectors)
			connector.onUpdate();
	}

	public Body createBody(BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public Joint createJoint(JointDef pJointDef) {
		return mWorld.createJoint(pJointDef);
	}

	public void destroyJoint(Joint pJoint) {
		mWorld.destroyJoint(pJoint);
	}

	public void setContactListener(ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}
}
