package com.letv.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Shows TvDetailActivity's loads: modeOne the detail with its episodes, modeTwo the episodes of
 * another source, modeThree a load that failed.
 */
class DetailHandler extends Handler {
	private final TvDetailActivity activity;

	DetailHandler(TvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		TvDetailActivity a = activity;
		a.loadingProgressBar.setVisibility(View.GONE);
		if (msg.what == a.modeOne) {
			a.showDetail();
			showEpisodes(a);
		} else if (msg.what == a.modeTwo) {
			a.sourceText.setText((String) msg.obj);
			showEpisodes(a);
		} else if (msg.what == a.modeThree) {
			Toast.makeText(a, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/** Rebuilds the episode groups and buttons, showing the first group. */
	private static void showEpisodes(TvDetailActivity a) {
		a.clearViews();
		a.buildEpisodeViews();
		if (a.detailInfo.episodesCount > 0) {
			TvDetailActivity.showEpisodeGroup(a, 0);
		}
	}
}
