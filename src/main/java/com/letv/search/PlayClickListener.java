/*
 * Starts the player for the loaded movie. It takes the direct play address, or one built from the
 * vid, and the stream key of the quality chosen in QinClickListener.
 */
package com.letv.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.letv.player.videoplayer2.VideoPlayerActivity3;

/** Plays MovieDetailActivity's movie page at the chosen quality. */
class PlayClickListener implements View.OnClickListener {
	/**
	 * Also used by EpisodeClickListener: a vid "x" gives this prefix plus "x.html".
	 */
	static final String VPLAY_URL = "http://www.video-portal.example/ptv/vplay/";
	private final MovieDetailActivity activity;

	PlayClickListener(MovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Before MovieDetailHandler sets loaded, movieInfo may be unset, so taps are ignored.
		if (!activity.loaded) {
			return;
		}
		String url = activity.movieInfo.playUrl;
		if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(activity.movieInfo.vid)) {
			url = VPLAY_URL + activity.movieInfo.vid + ".html";
		}
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(activity, "没有找到播放地址", Toast.LENGTH_SHORT).show();
			return;
		}
		String stream = activity.qualityValues != null && activity.selectedIndex < activity.qualityValues.length
				? activity.qualityValues[activity.selectedIndex] : "high";
		VideoPlayerActivity3.startActivity(activity, url, activity.movieInfo.name, stream, true);
	}
}
