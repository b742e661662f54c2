/*
 * Delegates to java.util.Base64: encode emits padded standard-alphabet bytes, and decode uses the
 * MIME decoder, which skips any byte outside the alphabet.
 */
package com.synenix.common;

/**
 * Base64 (standard alphabet, padded) of byte arrays, as ASCII bytes.
 */
public class Base64 {
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/** Line breaks in the input are ignored. */
	public static byte[] decode(byte[] data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
