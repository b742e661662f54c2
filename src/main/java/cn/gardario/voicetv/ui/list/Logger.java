/*
 * Thin pass-through to android.util.Log; e writes a throwable's full stack trace at error level
 * under the fixed tag "Logger".
 */
package cn.gardario.voicetv.ui.list;

import android.util.Log;

/**
 * Log helper of the voice TV code.
 */
public class Logger {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(Throwable e) {
		Log.e("Logger", Log.getStackTraceString(e));
	}
}
