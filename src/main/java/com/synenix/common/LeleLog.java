/*
 * Tagged logger over android.util.Log with process-wide switches. enabled (off by default) gates
 * all output, and level (WARN by default, VERBOSE after DebugMode) filters by severity. getLogger
 * caches one instance per tag in a Hashtable, so repeated calls for a tag share one logger. Each
 * message is prefixed with the logger's tag, the thread name and the calling method, which is
 * found by walking the current stack.
 */
package com.synenix.common;

import android.util.Log;

import java.util.Hashtable;

public class LeleLog {
	private static boolean enabled = false;
	/**
	 * Android's priorities rise from VERBOSE to ERROR, so a call prints when level <= its
	 * severity. The default WARN lets only warnings and errors through.
	 */
	private static int level = Log.WARN;
	private static final String TAG = "[LeleSDK]";
	private static Hashtable<String, LeleLog> loggers = new Hashtable<String, LeleLog>();

	/**
	 * Nothing in this class raises the level again afterwards.
	 */
	public static void DebugMode() {
		LeleLog.level = Log.VERBOSE;
	}

	public static void Disenable() {
		LeleLog.enabled = false;
	}

	public static void Enable() {
		LeleLog.enabled = true;
	}
	
	public static LeleLog getLogger(String tag) {
		LeleLog logger = loggers.get(tag);
		if (logger == null) {
			logger = new LeleLog(tag);
			loggers.put(tag, logger);
		}
			
		return logger;
	}
	
	////////////////////////////////////////////
	
	private String tag;
	
	private LeleLog(String tag) {
		this.tag = tag;
	}

	/**
	 * Picks the first stack frame that is not native, not in Thread, and not in LeleLog. Skipping
	 * LeleLog frames means wrappers such as performancePrint still report the outside caller.
	 * Returns null when no frame qualifies.
	 */
	private String buildCallerTag() {
		String callerTag = null;
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();

		if (elements != null) {
			for (StackTraceElement element : elements) {
				if ((!element.isNativeMethod())
						&& (!element.getClassName().equals(
								Thread.class.getName()))
						&& (!element.getClassName().equals(this.getClass()
								.getName()))) {

					callerTag = this.tag + "[ " + Thread.currentThread().getName()
							+ ": " + element.getMethodName() + " ]";
					break;
				}
			}
		}

		return callerTag;
	}

	/**
	 * Output appears only after DebugMode, and it is written at error priority rather than
	 * verbose.
	 */
	public void funcEnter() {
		if (enabled && level <= Log.VERBOSE) {
			String callerTag = buildCallerTag();

			if (callerTag != null)
				Log.e(TAG, callerTag + " - enter");

		}
	}

	public void funcLeave() {
		if (enabled && level <= Log.VERBOSE) {
			String callerTag = buildCallerTag();

			if (callerTag != null) {
				Log.e(TAG, callerTag + " - leave");
			}
		}
	}

	public void funcPrint() {
		// This is gated at INFO, so it prints at any level up to INFO but not at the default WARN.
		if (enabled && level <= Log.INFO) {
			String callerTag = buildCallerTag();

			if (callerTag != null) {
				Log.e(TAG, callerTag);
			}
		}
	}

	// //// 性能日志 /////
	public void performancePrint(String infoStr, long timeVal) {
		printVerbose("performance--" + infoStr + ":" + timeVal + " ms");
	}

	public void printDebug(Object message) {
		if (enabled && level <= Log.DEBUG) {
			String tag = buildCallerTag();

			if (tag != null)
				Log.d(TAG, tag + " - " + message);
			else
				Log.d(TAG, message.toString());
		}
	}

	public void printError(Object message) {
		if (enabled && level <= Log.ERROR) {
			String tag = buildCallerTag();

			if (tag != null)
				Log.e(TAG, tag + " - " + message);
			else
				Log.e(TAG, message.toString());
		}
	}

	public void printException(Exception e) {
		if (enabled && level <= Log.ERROR) {
			// Passes the exception so Android prints its stack trace under the fixed "error"
			// message.
			Log.e(TAG, "error", e);
		}
	}

	public void printInfo(Object message) {
		if (enabled && level <= Log.INFO) {
			String tag = buildCallerTag();

			if (tag != null)
				Log.i(TAG, tag + " - " + message);
			else
				Log.i(TAG, message.toString());
		}
	}

	/// 启用时总是输出，不受日志级别限制 ///
	public void printNecessityLog(Object message) {
		if (enabled) {
			String tag = buildCallerTag();

			if (tag != null)
				Log.d(TAG, tag + " - " + message);
			else
				Log.d(TAG, message.toString());
		}
	}

	public void printVerbose(Object message) {
		if (enabled && level <= Log.VERBOSE) {
			String tag = buildCallerTag();

			if (tag != null)
				Log.v(TAG, tag + " - " + message);
			else
				Log.v(TAG, message.toString());
		}
	}

	public void printWarn(Object message) {
		if (enabled && level <= Log.WARN) {
			String tag = buildCallerTag();

			if (tag != null)
				Log.w(TAG, tag + " - " + message);
			else
				Log.w(TAG, message.toString());
		}
	}
}
