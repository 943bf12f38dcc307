/*
 * Holds the int resource id constant for the appearances array.
 */
package net.mz.callflakessdk;

public final class ArrayRes {
	public static final int appearances = 2130968576;
}
