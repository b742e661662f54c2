/*
 * Loading this class loads the NativePlayer library and runs native class setup; OnLoad only logs.
 */
package com.renvivo.RemoTouch.TVController.cast;

import com.letv.smartControl.tools.LetvLog;

public class NativeInit {
	public static void OnLoad() {
		LetvLog.d("SameScreen Loaded");
	}
	
	static {
		System.loadLibrary("NativePlayer");
		nativeClassInit();
	}
	private static native void nativeClassInit();
}
