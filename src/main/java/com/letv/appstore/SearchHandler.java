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
		AppSearchActivity a = activity;
		if (msg.what == a.msgApps) {
			a.loadingProgress.setVisibility(View.GONE);
			a.keyListView.setVisibility(View.GONE);
			a.pointLayout.setVisibility(View.GONE);
			a.updateResultList();
		} else if (msg.what == a.msgKeys) {
			if (a.searchEdit.getText().length() > 0) {
				a.keyListView.setVisibility(View.VISIBLE);
				a.updateKeyList();
			}
		} else if (msg.what == a.rowIndex) {
			a.layoutTopKeywords();
		}
	}
}
