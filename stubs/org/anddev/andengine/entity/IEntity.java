// Stand-in for AndEngine GLES1's IEntity: a node of the scene graph; no rendering.
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pChild);

	boolean detachChild(IEntity pChild);

	boolean detachSelf();

	Object getUserData();

	void setUserData(Object pUserData);

	void onUpdate(float pSecondsElapsed);
}
