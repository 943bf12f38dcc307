// Stand-in for AndEngine GLES1's Entity: children, update handlers and modifiers run on each update; no rendering.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private final List<IEntity> mChildren = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final List<IEntityModifier> mModifiers = new ArrayList<>();
	private IEntity mParent;
	private Object mUserData;
	/**
	 * Rotation is only stored and nothing here reads it, whereas the library's Entity turns its
	 * drawing and coordinate conversions by it; scale is also one value here, where the library
	 * keeps separate x and y scales.
	 */
	private float mX, mY, mRotation, mScale = 1;

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScale() {
		return mScale;
	}

	@Override
	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	/** Colour only tints drawing, and nothing is drawn. */
	public void setColor(float pRed, float pGreen, float pBlue) {
	}

	/** Culling only skips drawing, and nothing is drawn. */
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	@Override
	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChild(int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public void attachChild(IEntity pChild) {
		mChildren.add(pChild);
		pChild.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pChild) {
		if (!mChildren.remove(pChild))
			return false;
		pChild.setParent(null);
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mModifiers.add(pEntityModifier);
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Works on copies, so callbacks may add or remove handlers, modifiers and children. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers))
			if (mUpdateHandlers.contains(handler))
				handler.onUpdate(pSecondsElapsed);
		for (IEntityModifier modifier : new ArrayList<>(mModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished())
				mModifiers.remove(modifier);
		}
		for (IEntity child : new ArrayList<>(mChildren))
			if (child.getParent() == this)
				child.onUpdate(pSecondsElapsed);
	}
}
