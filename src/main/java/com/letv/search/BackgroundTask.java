/*
 * Acts as a worker-thread timer: it sleeps, then posts an empty message to MainActivity's handler,
 * and repeats until the activity finishes.
 */
package com.letv.search;

/** Asks MainActivity's handler to flip the page every five seconds until the screen closes. */
class BackgroundTask implements Runnable {
	static final long FLIP_INTERVAL = 5000;
	private final MainActivity activity;

	BackgroundTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.isFinishing()) {
			try {
				Thread.sleep(FLIP_INTERVAL);
			} catch (InterruptedException e) {
				// Interrupting the thread stops the timer for good.
				return;
			}
			activity.handler.sendEmptyMessage(0);
		}
	}
}
