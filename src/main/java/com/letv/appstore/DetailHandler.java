/*
 * Turns DetailLoader's result message into UI on its looper's thread. The spinner is hidden for
 * any message; then stepOne shows the scroll view with the app info, and stepTwo shows a failure
 * toast.
 */
package com.letv.appstore;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/** Shows AppDetailActivity's detail (stepOne) or that it failed to load (stepTwo). */
class DetailHandler extends Handler {
	private final AppDetailActivity activity;

	DetailHandler(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingProgress.setVisibility(View.GONE);
		if (msg.what == activity.stepOne) {
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.showAppInfo();
		} else if (msg.what == activity.stepTwo) {
			Toast.makeText(activity, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
