/*
 * Wraps android.util.Log so that debug output follows a static switch that can be flipped at any
 * time, while error output ignores it.
 */
package cn.gardario.common.util;

import android.util.Log;

/**
 * Log switch of the speech code: debug lines are written only while DEBUG is on (AppConfig sets
 * it from the "debug" key); errors are always written.
 */
public class LogUtil {
	public static boolean DEBUG = false;

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
