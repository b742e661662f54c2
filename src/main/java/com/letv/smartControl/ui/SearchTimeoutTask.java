/*
 * Each run rereads the native TV list, then either reposts itself on the activity's timeoutHandler
 * or, once the shared retryCounter reaches MAX_LOOKS, sends the failure message.
 */
package com.letv.smartControl.ui;

/**
 * One look at the native TV list while searching (parseUpnpDeviceList reports a find with
 * MSG_SEARCH_DONE, which stops this); looks again every 2 s, and gives up after 10 looks.
 */
public class SearchTimeoutTask implements Runnable {
	private static final int POLL_MS = 2000;
	private static final int MAX_LOOKS = 10;
	private final SmartControlActivity act;

	public SearchTimeoutTask(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void run() {
		act.parseUpnpDeviceList();
		// retryCounter lives on the activity and is not reset here; starting from 0, the tenth run
		// raises it to 10 and sends failure about 18 s after the first.
		if (++act.retryCounter < MAX_LOOKS) {
			act.timeoutHandler.postDelayed(this, POLL_MS);
		} else {
			act.timeoutHandler.sendEmptyMessage(SearchTimeoutHandler.MSG_SEARCH_FAILED);
		}
	}
}
