package com.peldania.android.util;

/**
 * This exception class is thrown when exceptions happen in the SDK.
 */
public class SdkException extends Exception {
	/**
	 * Indicates if the exception is recoverable.
	 */
	private boolean recoverable = false;

	/**
	 * A default-constructed exception has no message, no cause and is never recoverable.
	 */
	public SdkException() {
		super();
	}

	/**
	 * Exceptions built here are always marked not recoverable.
	 */
	public SdkException(String message, Throwable cause) {
		this(message, cause, false);
	}

	public SdkException(String message, Throwable cause, boolean recoverable) {
		super(message, cause);
		this.recoverable = recoverable;
	}
}
