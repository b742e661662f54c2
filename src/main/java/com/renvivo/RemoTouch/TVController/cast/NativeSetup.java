/*
 * JNI declarations for a native mirroring session: open and close it, set a server ID, and start
 * or stop mirroring with a chosen image size and JPEG quality. They also send home, back and
 * recent soft keys, request connection checks and display info, and read back gyro status, frame
 * loss and the display-info values with their ready flag.
 */
package com.renvivo.RemoTouch.TVController.cast;

public class NativeSetup {
	public static native boolean Open();
	public static native boolean Close();
	public static native void SetServerID(String id);
	public static native void RequestMirroringStart();
	public static native void RequestMirroringImgSize(int width,int height);
	public static native boolean IsMirrorSizeSettingCompleted(int width,int height);
	public static native void RequestMirroringJpegQuality(int quality);
	public static native void RequestMirroringStop();
	public static native void RequestSoftKeyHome();
	public static native void RequestSoftKeyBack();
	public static native void RequestSoftKeyRecent();
	public static native int GetGyroEnableStatus();
	public static native int GetFrameLoss();
	public static native void RequestConnectionCheck(int state);
	public static native void RequestDisplayInfo();
	public static native void RequestShootMe();
	public static native boolean GetDisplayInfoFlag();
	public static native float[] GetDisplayInfo();
	
}
