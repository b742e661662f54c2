/*
 * Runs the native stop-all of the control point on its own thread and logs its result; it touches
 * no activity state.
 */
package cn.com.daldenia.music;

import android.util.Log;

import com.letv.DlnaMrcp.DlnaMrcp;

/**
 * When a player opened from another app closes without handing off to push control, stops the
 * DLNA control point it started.
 */
class ExitPushThread extends Thread {

	ExitPushThread(VideoPlayerActivity activity) {
		super("ExitPush");
	}

	@Override
	public void run() {
		Log.i("ExitPushThread", "mrcp stop: " + DlnaMrcp.nativeMrcpStopAll());
	}
}
