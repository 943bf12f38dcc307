/*
 * Holds a single int constant named appearances, fixed at compile time.
 */
package com.sellavia.fourwheeled;

public final class ArrayRes {
	public static final int appearances=0x7f040000;
}
