/*
 * Sends indexTwo to the activity's handler after each sleep of FLIP_INTERVAL, so each banner turn
 * runs on the handler's thread.
 */
package com.letv.search;

/** Turns TopRecommendActivity's banner on every five seconds until the screen closes. */
class TopLoadThread implements Runnable {
	private final TopRecommendActivity activity;

	TopLoadThread(TopRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.isFinishing()) {
			try {
				Thread.sleep(BackgroundTask.FLIP_INTERVAL);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once.
				return;
			}
			activity.handler.sendEmptyMessage(activity.indexTwo);
		}
	}
}
