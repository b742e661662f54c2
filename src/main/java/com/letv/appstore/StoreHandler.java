/*
 * Handles StoreLoader's message on its looper's thread. It hides the spinner, then shows the
 * categories if appData was loaded, or a failure toast if it is null. The message code is not
 * checked.
 */
package com.letv.appstore;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/** Shows AppStoreActivity's categories once StoreLoader has them. */
class StoreHandler extends Handler {
	private final AppStoreActivity activity;

	StoreHandler(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingProgress.setVisibility(View.GONE);
		if (activity.appData != null) {
			activity.showCategories();
		} else {
			Toast.makeText(activity, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
