/*
 * Works in order on this one thread: the native start of the control point, then ServerThread's
 * run called directly so it finishes first, then one read of the renderer list. A null list leaves
 * the activity's devices as they were.
 */
package cn.com.daldenia.music;

import android.util.Log;

import cn.com.daldenia.util.ServerThread;

import com.letv.DlnaMrcp.DlnaMrcp;

/**
 * Prepares a share push: starts the DLNA control point and the phone's file server (port 8888),
 * then reads the first renderer list into the screen.
 */
class SharePlayThread extends Thread {
	private final SharePlayActivity activity;

	SharePlayThread(SharePlayActivity activity) {
		super("SharePlay");
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i("SharePlayThread", "mrcp start: " + DlnaMrcp.nativeMrcpStartAll());
		new ServerThread(activity).run();
		String devices = DlnaMrcp.nativedlnaMrcpgetMrList();
		if (devices != null) {
			activity.parseDevices(devices);
		}
	}
}
