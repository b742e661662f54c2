/*
 * Forwards each call to the matching android.util.Log level, using either the caller's tag or the
 * fixed one.
 */
package com.letv.smartControl.tools;

import android.util.Log;

/**
 * The app's log: thin calls onto android.util.Log. The one-argument forms log under the tag
 * "LetvLog".
 */
public class LetvLog {

	private static final String TAG = "LetvLog";

	public static void d(String tag, String msg) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
