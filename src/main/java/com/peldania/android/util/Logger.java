/*
 * Both methods have empty bodies, so every logging call does nothing.
 */
package com.peldania.android.util;

public class Logger {
	public static void log(int level, String message) {
	}

	public static void logWithThrowable(int logLevel, String message, Throwable t) {
	}
}
