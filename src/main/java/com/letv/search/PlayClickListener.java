package com.letv.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.letv.player.videoplayer2.VideoPlayerActivity3;

/** Plays MovieDetailActivity's movie page at the chosen quality. */
class PlayClickListener implements View.OnClickListener {
	static final String VPLAY_URL = "http://www.video-portal.example/ptv/vplay/";
	private final MovieDetailActivity activity;

	PlayClickListener(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MovieDetailActivity a = activity;
		if (!a.loaded) {
			return;
		}
		String url = a.movieInfo.playUrl;
		if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(a.movieInfo.vid)) {
			url = VPLAY_URL + a.movieInfo.vid + ".html";
		}
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(a, "没有找到播放地址", Toast.LENGTH_SHORT).show();
			return;
		}
		String stream = a.qualityValues != null && a.selectedIndex < a.qualityValues.length
				? a.qualityValues[a.selectedIndex] : "high";
		VideoPlayerActivity3.startActivity(a, url, a.movieInfo.name, stream, true);
	}
}
