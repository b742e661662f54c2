/*
 * Dispatches on the message's what code to update AppSearchActivity, on this handler's looper
 * thread, after its worker threads finish loading.
 */
package com.letv.appstore;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows AppSearchActivity's loads: msgApps the found apps, msgKeys the suggestions for the typed
 * text, rowIndex the hot keywords.
 */
class SearchHandler extends Handler {
	private final AppSearchActivity activity;

	SearchHandler(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Results replace the spinner, the suggestion list and the hot-keyword area.
		if (msg.what == activity.msgApps) {
			activity.loadingProgress.setVisibility(View.GONE);
			activity.keyListView.setVisibility(View.GONE);
			activity.pointLayout.setVisibility(View.GONE);
			activity.updateResultList();
		} else if (msg.what == activity.msgKeys) {
			// Suggestions that arrive after the field was emptied are dropped, so they don't cover
			// the hot keywords again.
			if (activity.searchEdit.getText().length() > 0) {
				activity.keyListView.setVisibility(View.VISIBLE);
				activity.updateKeyList();
			}
		} else if (msg.what == activity.rowIndex) {
			activity.layoutTopKeywords();
		}
	}
}
