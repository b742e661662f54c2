/*
 * Runs on the UI thread and applies what InitThread and IptvInitThread store in TvDetailActivity.
 * It hides the spinner, then redraws according to the message code.
 */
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
		// The spinner is hidden for every message, failures included.
		activity.loadingProgressBar.setVisibility(View.GONE);
		if (msg.what == activity.modeOne) {
			activity.showDetail();
			showEpisodes(activity);
		} else if (msg.what == activity.modeTwo) {
			// For modeTwo, the message object must be the new source's name as a String.
			activity.sourceText.setText((String) msg.obj);
			showEpisodes(activity);
		} else if (msg.what == activity.modeThree) {
			Toast.makeText(activity, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/** Rebuilds the episode groups and buttons, showing the first group. */
	private static void showEpisodes(TvDetailActivity activity) {
		activity.clearViews();
		activity.buildEpisodeViews();
		// With no episodes, the groups are rebuilt empty and no group is shown.
		if (activity.detailInfo.episodesCount > 0) {
			TvDetailActivity.showEpisodeGroup(activity, 0);
		}
	}
}
