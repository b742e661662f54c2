/*
 * Static logging helpers that write to Android's logcat: info lines through log(), errors through
 * error(). All methods share volatile fields, so a setter called on one thread takes effect for
 * later calls on any thread. Every message is prefixed by text() with the version set through
 * setAgnesVersion and an optional id.
 */
package com.letv.tracker.util;

import android.util.Log;

/**
 * Log shim of the tracker. log() writes only after setNeedLog(true); error() always writes. Works
 * before setLogPath, since the Configuration constructor already logs.
 */
public class TrackerLog {
	private static volatile boolean needLog = false;
	private static volatile String agnesVersion;
	private static volatile String logPath;

	public static void setNeedLog(boolean need) {
		needLog = need;
	}

	public static void setAgnesVersion(String version) {
		agnesVersion = version;
	}

	/** Directory of the tracker's own files; the shim itself writes to logcat only. */
	public static void setLogPath(String path) {
		logPath = path;
	}

	/**
	 * Builds "[version][id]msg" and drops the id brackets when id is null or empty: version "2.1",
	 * id "" and msg "up" give "[2.1]up", while id "s1" gives "[2.1][s1]up". Before setAgnesVersion
	 * is called, the prefix reads "[null]".
	 */
	private static String text(String id, String msg) {
		return "[" + agnesVersion + "]" + (id == null || id.isEmpty() ? "" : "[" + id + "]") + msg;
	}

	public static void log(String tag, String id, String msg) {
		if (needLog) {
			Log.i(tag, text(id, msg));
		}
	}

	public static void error(String tag, String id, String msg) {
		Log.e(tag, text(id, msg));
	}

	public static void error(String tag, String id, String msg, Throwable t) {
		Log.e(tag, text(id, msg), t);
	}
}
