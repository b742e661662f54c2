/*
 * Skips the native start when MediaFileActivity.exiting is already set, so a screen that closes
 * before this thread runs does not start the control point.
 */
package cn.com.daldenia.music;

import android.util.Log;

import com.letv.DlnaMrcp.DlnaMrcp;

/**
 * Starts the DLNA control point for the media screen, off the UI thread.
 */
class DlnaInitThread extends Thread {

	DlnaInitThread(MediaFileActivity activity) {
		super("DlnaInit");
	}

	@Override
	public void run() {
		if (!MediaFileActivity.exiting) {
			Log.i("DlnaInitThread", "mrcp start: " + DlnaMrcp.nativeMrcpStartAll());
		}
	}
}
