/*
 * Handler that receives the search outcome for SmartControlActivity. Both outcomes stop the search
 * and reset retryCounter to 0; then either the list is redrawn or the not-found dialog is shown.
 */
package com.letv.smartControl.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The search screen's search result: 1001 TVs found, show them; 1002 none found, ask what next.
 */
public class SearchTimeoutHandler extends Handler {
	static final int MSG_SEARCH_DONE = 1001;
	static final int MSG_SEARCH_FAILED = 1002;
	private final SmartControlActivity act;

	public SearchTimeoutHandler(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code falls through the switch and is ignored.
		switch (msg.what) {
		case MSG_SEARCH_DONE:
			act.stopSearch();
			act.retryCounter = 0;
			act.updateDeviceListView();
			break;
		case MSG_SEARCH_FAILED:
			act.stopSearch();
			act.retryCounter = 0;
			act.showDeviceNotFoundDialog();
			break;
		}
	}
}
