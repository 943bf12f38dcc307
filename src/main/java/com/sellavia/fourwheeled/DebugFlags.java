/*
 * Compile-time debug switch, off; referencing classes inline its value.
 */
package com.sellavia.fourwheeled;

public final class DebugFlags {
	
	public static final boolean DEBUG = false;
}
