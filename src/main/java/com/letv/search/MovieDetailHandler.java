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
		MovieDetailActivity a = activity;
		a.loadingBar.setVisibility(View.GONE);
		if (msg.what == a.tabOne) {
			a.loaded = true;
			a.showDetails();
		} else if (msg.what == a.tabTwo) {
			a.sourceText.setText((String) msg.obj);
		} else if (msg.what == a.tabThree) {
			Toast.makeText(a, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
