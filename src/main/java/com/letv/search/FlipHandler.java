/*
 * Runs on MainActivity's UI thread. Each message turns the flipper one page, unless the screen is
 * closing or the user is flinging it.
 */
package com.letv.search;

import android.os.Handler;
import android.os.Message;

/** Turns MainActivity's flipper to the next page each time BackgroundTask asks. */
class FlipHandler extends Handler {
	private final MainActivity activity;

	FlipHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing() && !activity.flinging) {
			activity.showNextView();
		}
	}
}
