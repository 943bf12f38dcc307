package com.peldania.android.loader;

import android.content.Context;

import com.peldania.android.model.AdPreferences;

/**
 * Base of the loaders: keeps the load state, so only one load runs at a time.
 */
public abstract class Loader {

	public enum State {
		UN_INITIALIZED,
		PROCESSING,
		READY
	}

	protected Context context;
	/**
	 * load() moves the state to PROCESSING. The test then sees READY after a success and
	 * UN_INITIALIZED after a failure.
	 */
	private State state = State.UN_INITIALIZED;
	private String errorMessage;

	public Loader(Context context) {
		this.context = context;
	}

	/**
	 * Starts a load with default preferences and no listener.
	 */
	public void init() {
		load(new AdPreferences(), null);
	}

	/**
	 * Returns false while a load is under way; otherwise marks the loader as processing.
	 */
	public boolean load(AdPreferences preferences, LoadListener listener) {
		// Only PROCESSING blocks a load, so READY and UN_INITIALIZED both allow a fresh one.
		if (state == State.PROCESSING) {
			return false;
		}
		setState(State.PROCESSING);
		return true;
	}

	public void setState(State state) {
		this.state = state;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
