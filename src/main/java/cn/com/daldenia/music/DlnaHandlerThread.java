/*
 * Runs two steps in order on this one thread: the native start of the control point, whose result
 * is logged, then ServerThread's run, called directly rather than as a started thread.
 */
package cn.com.daldenia.music;

import android.util.Log;

import cn.com.daldenia.util.ServerThread;

import com.letv.DlnaMrcp.DlnaMrcp;

/**
 * Readies the player for pushing: starts the DLNA control point and the phone's file server
 * (port 8888) through which the renderer fetches a local video.
 */
class DlnaHandlerThread extends Thread {
	private final VideoPlayerActivity activity;

	DlnaHandlerThread(VideoPlayerActivity activity) {
		super("DlnaHandler");
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i("DlnaHandlerThread", "mrcp start: " + DlnaMrcp.nativeMrcpStartAll());
		new ServerThread(activity).run();
	}
}
