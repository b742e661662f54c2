/*
 * Delegates directly to android.util.Base64.encodeToString, so padding, line breaks and the
 * URL-safe alphabet all follow the flags passed.
 */
package cn.gardario.voicetv.ui.list;

import android.util.Base64;

/**
 * Base64 text of a byte array; flags are those of android.util.Base64.
 */
public class ByteEncoder {
	public static String encode(byte[] data, int flags) {
		return Base64.encodeToString(data, flags);
	}
}
