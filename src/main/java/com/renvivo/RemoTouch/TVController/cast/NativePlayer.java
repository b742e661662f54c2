/*
 * JNI declarations for a native renderer: create, resize and destroy it, render frames, set NPOT
 * support and read the frame rate.
 */
package com.renvivo.RemoTouch.TVController.cast;

public class NativePlayer {
	public static native void Create(int width, int height);
	public static native void Destroy();
	public static native void ReSize(int width, int height);
	public static native int Render();
	static public native void SetNPOT(boolean isSupport);
	static public native float GetFps();

}
