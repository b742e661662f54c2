package com.letv.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.letv.player.videoplayer2.VideoPlayerActivity3;

/**
 * Plays the tapped episode at the chosen quality. The button's content description is the
 * episode's 1-based order in the whole list.
 */
class EpisodeClickListener implements View.OnClickListener {
	private final TvDetailActivity activity;

	EpisodeClickListener(TvDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TvDetailActivity a = activity;
		int index = Integer.parseInt(v.getContentDescription().toString()) - 1;
		String url = index < a.detailInfo.playUrl.size() ? a.detailInfo.playUrl.get(index) : null;
		if (TextUtils.isEmpty(url) && index < a.detailInfo.vid.size() && !TextUtils.isEmpty(a.detailInfo.vid.get(index))) {
			url = PlayClickListener.VPLAY_URL + a.detailInfo.vid.get(index) + ".html";
		}
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(a, "没有找到播放地址", Toast.LENGTH_SHORT).show();
			return;
		}
		String stream = a.labels != null && a.selectedIndex < a.labels.length ? a.labels[a.selectedIndex] : "high";
		VideoPlayerActivity3.startActivity(a, url, a.detailInfo.name + "_" + (index + 1), stream, true);
	}
}
