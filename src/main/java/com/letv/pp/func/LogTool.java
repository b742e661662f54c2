/*
 * Static gate in front of android.util.Log: each method writes only when the shared level is at or
 * below its own priority, so setLogLevel silences everything beneath it.
 */
package com.letv.pp.func;

import android.util.Log;

/**
 * CDE log output. Only messages at or above the level (android.util.Log priorities) are written.
 */
public class LogTool {

	/**
	 * Starts at DEBUG, so d, i, w and e all write until the level is raised.
	 */
	private static int sLogLevel = Log.DEBUG;

	public static void setLogLevel(int level) {
		sLogLevel = level;
	}

	public static void d(String tag, String msg) {
		if (sLogLevel <= Log.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (sLogLevel <= Log.INFO) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (sLogLevel <= Log.WARN) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (sLogLevel <= Log.ERROR) {
			Log.e(tag, msg);
		}
	}
}
