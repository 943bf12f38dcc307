// Stand-in for AndEngine GLES1's SequenceEntityModifier: runs its modifiers one after another, telling the listener at start and end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mIndex = -1;

	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		mListener = pListener;
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (isFinished())
			return 0;
		if (mIndex < 0) {
			mIndex = 0;
			if (mListener != null)
				mListener.onModifierStarted(this, pItem);
		}
		float left = pSecondsElapsed;
		while (mIndex < mModifiers.length) {
			left -= mModifiers[mIndex].onUpdate(left, pItem);
			if (!mModifiers[mIndex].isFinished())
				break;
			mIndex++;
		}
		if (isFinished() && mListener != null)
			mListener.onModifierFinished(this, pItem);
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return mIndex >= mModifiers.length;
	}
}
