/*
 * JNI declarations that open and close a native event channel and pass touch and sensor readings
 * into it.
 */
package com.renvivo.RemoTouch.TVController.cast;

public class NativeEvent {
	public static native boolean Open();
	public static native boolean Close();
	public static native void TouchInput(int action, int index, float x, float y, int nexus_x, int nexus_y,
			int state);
	public static native void SensorInput(int eventid, float values0, float values1, float values2);
}
