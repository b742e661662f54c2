/*
 * Static helpers with no instance state, used across the SDK: string checks, 16-bit PCM checks and
 * loudness, joining audio chunks, request ids and MD5 signatures, GBK conversion, and reading
 * assets, files and raw resources into byte arrays. The only shared state is lastId, guarded by
 * the class lock in getUniqueId. The loaders log failures and return null rather than throw.
 */
package com.synenix.common;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers shared by the SDK: strings, 16-bit PCM buffers, request ids and signatures, and
 * resource loading.
 */
public class Utils {
	private static LeleLog logger = LeleLog.getLogger(Utils.class.getSimpleName());
	/**
	 * Last id handed out by getUniqueId; it is read and written only inside that synchronized
	 * method.
	 */
	private static long lastId = 0;

	public static boolean StringIsEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** Only decimal digits, at least one. */
	public static boolean StringIsNumber(String str) {
		if (StringIsEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** An http or https URL with a host. */
	public static boolean StringIsURL(String str) {
		if (StringIsEmpty(str)) {
			return false;
		}
		try {
			URL url = new URL(str);
			return ("http".equals(url.getProtocol()) || "https".equals(url.getProtocol()))
					&& !StringIsEmpty(url.getHost());
		} catch (MalformedURLException e) {
			return false;
		}
	}

	public static boolean contains(String str, String part) {
		return str != null && part != null && str.contains(part);
	}

	/** Full-width (SBC, 全角) characters to half-width (DBC, 半角). */
	public static String SBC2DBC(String str) {
		return BCConvert.qj2bj(str);
	}

	public static void SleepCatchException(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			logger.printException(e);
		}
	}

	/** True when JUnit is on the class path, i.e. the code runs in a test. */
	public static boolean IsRunWithJunit() {
		try {
			Class.forName("org.junit.Test");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/** Loads a native library; false instead of an error when it cannot be loaded. */
	public static boolean LoadJniLibraryCatchException(String name) {
		try {
			System.loadLibrary(name);
			return true;
		} catch (UnsatisfiedLinkError e) {
			logger.printError("load library " + name + " failed:" + e.getMessage());
			return false;
		} catch (SecurityException e) {
			logger.printError("load library " + name + " failed:" + e.getMessage());
			return false;
		}
	}

	/** 16-bit PCM: a buffer (possibly empty) of whole samples. */
	public static boolean IsValidPcm(byte[] data) {
		return data != null && data.length % 2 == 0;
	}

	/** Loudness of 16-bit little-endian PCM, 0 (silence) to 100 (full scale), from its RMS in dB. */
	public static int GetWavVolume(byte[] data) {
		// Fewer than two bytes hold no sample and give 0; with an odd length, samples = length /
		// 2, so the last byte is ignored.
		if (data == null || data.length < 2) {
			return 0;
		}
		int samples = data.length / 2;
		double sum = 0;
		for (int i = 0; i < samples; i++) {
			// The low byte is masked to 0..255 while the high byte keeps its sign when shifted, so
			// bytes 0x00, 0x80 give -32768 and 0xff, 0x7f give 32767.
			int sample = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
			sum += (double) sample * sample;
		}
		double rms = Math.sqrt(sum / samples);
		// An RMS below 1 would give a negative logarithm, so it counts as silence.
		if (rms < 1) {
			return 0;
		}
		// The RMS in dB is scaled against full scale, 20*log10(32768) ≈ 90.3 dB. With every sample
		// at 3277, 20*log10(3277) ≈ 70.3 dB, and 70.3 * 100 / 90.3 ≈ 77.8, truncated to 77.
		int volume = (int) (20 * Math.log10(rms) * 100 / (20 * Math.log10(32768)));
		return Math.max(0, Math.min(100, volume));
	}

	public static int getByteArrayListLength(List<byte[]> list) {
		int length = 0;
		if (list != null) {
			for (byte[] item : list) {
				if (item != null) {
					length += item.length;
				}
			}
		}
		return length;
	}

	/** The arrays of the list joined in order; null entries are skipped. */
	public static byte[] combineByteArrayList(List<byte[]> list) {
		// The output is sized by the same null-skipping sum, so the copy loop fills it exactly; a
		// null or empty list gives an empty array.
		byte[] ret = new byte[getByteArrayListLength(list)];
		int offset = 0;
		if (list != null) {
			for (byte[] item : list) {
				if (item != null) {
					System.arraycopy(item, 0, ret, offset, item.length);
					offset += item.length;
				}
			}
		}
		return ret;
	}

	/** Request id: the time in ms, raised by one where two would be equal, so ids never repeat. */
	public static synchronized long getUniqueId() {
		// Two calls in the same millisecond 5000 give 5000 and 5001; if the clock still reads
		// 5000, the next id is 5002, so ids only grow, even when the clock steps back.
		lastId = Math.max(System.currentTimeMillis(), lastId + 1);
		return lastId;
	}

	/**
	 * Signature of a request: the fields sorted by key, joined as "key=value&...", the secret
	 * appended, MD5 in lower-case hex.
	 */
	public static String jsonToSignByKeySortString(JSONObject json, String secret) {
		List<String> keys = new ArrayList<String>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			keys.add(it.next());
		}
		// Keys are sorted by String.compareTo, so upper-case letters come before lower-case ones
		// and the result does not depend on the JSONObject's own iteration order.
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			sb.append(key).append('=').append(json.opt(key)).append('&');
		}
		// The secret follows the last '&': fields {"b":2,"a":"x"} with secret "k" hash the text
		// "a=x&b=2&k".
		sb.append(secret);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes from printing sign-extended, so each byte
				// yields exactly two hex digits and the result has 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			logger.printException(e);
		} catch (UnsupportedEncodingException e) {
			logger.printException(e);
		}
		// Reached only when MD5 or UTF-8 is unavailable; callers then get an empty signature.
		return "";
	}

	public static byte[] getGbkArrayFromString(String str) {
		try {
			// A null string gives an empty array instead of throwing.
			return (str == null ? "" : str).getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			return new byte[0];
		}
	}

	/** Text of a GBK byte array; a terminating zero byte ends it. */
	public static String getUtf8StringFromGbkArray(byte[] gbk) {
		if (gbk == null) {
			return "";
		}
		int length = 0;
		// Scans for the first zero byte, so {0x41, 0x00, 0x42} decodes to "A"; without a zero byte
		// the whole array is decoded.
		while (length < gbk.length && gbk[length] != 0) {
			length++;
		}
		try {
			return new String(gbk, 0, length, "GBK");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public static byte[] getFromAssets(Context context, String fileName) {
		try {
			return readAll(context.getAssets().open(fileName));
		} catch (IOException e) {
			logger.printError("asset " + fileName + ":" + e.getMessage());
			return null;
		}
	}

	public static byte[] getFromSD(Context context, String path) {
		try {
			return readAll(new FileInputStream(path));
		} catch (IOException e) {
			logger.printError("file " + path + ":" + e.getMessage());
			return null;
		}
	}

	/** A raw resource found by name (without extension). */
	public static byte[] getFromResRaw(Context context, String name) {
		// The extension is cut at the last dot, so "beep.wav" looks up "beep"; a name whose only
		// dot is its first character, such as ".wav", is kept whole because dot must be above 0.
		int dot = name.lastIndexOf('.');
		String resName = dot > 0 ? name.substring(0, dot) : name;
		int id = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
		// getIdentifier returns 0 for a missing resource, which is reported here instead of
		// letting openRawResource throw.
		if (id == 0) {
			logger.printError("raw resource " + name + " not found");
			return null;
		}
		try {
			return readAll(context.getResources().openRawResource(id));
		} catch (IOException e) {
			logger.printError("raw resource " + name + ":" + e.getMessage());
			return null;
		}
	}

	/**
	 * Reads the stream to its end in 4 KB chunks and closes it in every case, also when a read
	 * throws, so the loaders above leave no stream open.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
