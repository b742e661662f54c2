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
		TopRecommendActivity a = activity;
		if (msg.what == a.indexOne) {
			a.loadingBar.setVisibility(View.GONE);
			if (a.recommendData != null) {
				a.buildBanner();
			} else {
				Toast.makeText(a, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == a.indexTwo) {
			a.showNextBanner();
		}
	}
}
