/*
 * Runs the native stop-all off the caller's thread, logs its result, and only then clears the
 * shared MediaFileActivity.dlnaMrcp.
 */
package cn.com.daldenia.music;

import android.util.Log;

import com.letv.DlnaMrcp.DlnaMrcp;

/**
 * Stops the DLNA control point when the media screen closes.
 */
class DlnaReleaseThread extends Thread {

	DlnaReleaseThread(MediaFileActivity activity) {
		super("DlnaRelease");
	}

	@Override
	public void run() {
		Log.i("DlnaReleaseThread", "mrcp stop: " + DlnaMrcp.nativeMrcpStopAll());
		MediaFileActivity.dlnaMrcp = null;
	}
}
