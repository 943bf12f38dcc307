/*
 * Abstract holder of a public byte array and a separate int length.
 */
package com.peldania.android.util;

abstract class BytePayload {
    public byte[] data;
    public int length;
}
