// Stand-in for AndEngine GLES1's IModifier: changes an item over time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
