/*
 * Static helpers that share no state; each method works on its own.
 */
package com.letv.tracker.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Small helpers: DES encryption (ECB, PKCS5 padding) of the IMEI, hex text of bytes, upper-casing.
 */
public class Algorithm {

	/** DES-encrypts data with the first 8 bytes of key. */
	public static byte[] desEncrypt(byte[] data, byte[] key) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec throws InvalidKeyException when key has fewer than 8 bytes.
		cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(key)));
		// Padding makes the output a multiple of 8 bytes: 15 input bytes give 16, and 16 give 24.
		return cipher.doFinal(data);
	}

	/** Two lower-case hex digits per byte, e.g. {0x0A, 0xFF} gives "0aff". */
	public static String byteArr2HexStr(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Masking after the shift drops sign extension: byte 0xFF shifts to -1, and & 0xF
			// yields 15, written as 'f'.
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}

	public static String stringChangeCapital(String s) {
		// Locale.US keeps the result independent of the default locale.
		return s == null ? null : s.toUpperCase(Locale.US);
	}
}
