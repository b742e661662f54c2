/*
 * Blocks the thread that runs it. Each turn checks the screen, asks for a refresh and sleeps 3000
 * ms, so a closed screen ends the loop within one interval; an interrupt ends it at once.
 */
package cn.com.daldenia.util;

import android.app.Activity;

import com.letv.DlnaMrcp.DlnaMrcp;

/**
 * Keeps the DLNA renderer list of a push screen fresh: asks the control point to search again
 * every few seconds until the screen is gone.
 */
public class DlnaDeviceTask implements Runnable {
	private static final long INTERVAL = 3000;
	private final Activity activity;

	public DlnaDeviceTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.isFinishing() && !activity.isDestroyed()) {
			DlnaMrcp.nativeMrcpRefreshdevies();
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
