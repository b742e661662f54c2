/*
 * The no-argument Handler constructor binds to the looper of the thread that creates it, so the
 * view and toast calls here need this made on the main thread.
 */
package com.letv.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/** Shows TopRecommendActivity's page once loaded (indexOne) and turns its banner (indexTwo). */
class TopRecommendHandler extends Handler {
	private final TopRecommendActivity activity;

	TopRecommendHandler(TopRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.indexOne) {
			// The progress bar hides whether or not data arrived; a null recommendData shows the
			// failure toast instead of a banner.
			activity.loadingBar.setVisibility(View.GONE);
			if (activity.recommendData != null) {
				activity.buildBanner();
			} else {
				Toast.makeText(activity, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == activity.indexTwo) {
			activity.showNextBanner();
		}
	}
}
