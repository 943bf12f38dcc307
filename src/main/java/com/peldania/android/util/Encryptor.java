package com.peldania.android.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of ids: the SHA-256 digest of the UTF-8 text, as 64 lowercase hex digits.
 */
public class Encryptor {

	public static String encrypt(String value) {
		try {
			// A null value throws NullPointerException.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the digest positive, and %064x puts back the leading zeros. A digest
			// that starts with byte 0x0a still begins "0a".
			return String.format("%064x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
