/*
 * Runs on the UI thread to apply what MovieFetchThread and IptvLoadThread store in
 * MovieDetailActivity. The spinner is hidden for every message.
 */
package com.letv.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Shows MovieDetailActivity's loads: tabOne the detail, tabTwo the play page of another source,
 * tabThree a load that failed.
 */
class MovieDetailHandler extends Handler {
	private final MovieDetailActivity activity;

	MovieDetailHandler(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingBar.setVisibility(View.GONE);
		if (msg.what == activity.tabOne) {
			// Setting loaded here is what lets PlayClickListener and QinClickListener act.
			activity.loaded = true;
			activity.showDetails();
		} else if (msg.what == activity.tabTwo) {
			// For tabTwo, the message object must be a String.
			activity.sourceText.setText((String) msg.obj);
		} else if (msg.what == activity.tabThree) {
			Toast.makeText(activity, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
