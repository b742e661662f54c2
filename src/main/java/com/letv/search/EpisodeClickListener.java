/*
 * Turns a tapped episode button into a player launch, choosing the address by episode index and
 * the stream key by the quality choice.
 */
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
		// For example, the description "3" gives index 2.
		int index = Integer.parseInt(v.getContentDescription().toString()) - 1;
		// playUrl and vid are parallel lists that may be shorter than the episode count, so each
		// index is bound-checked before use.
		String url = index < activity.detailInfo.playUrl.size() ? activity.detailInfo.playUrl.get(index) : null;
		// With no direct address, a web play page is built from the episode's vid.
		if (TextUtils.isEmpty(url) && index < activity.detailInfo.vid.size() && !TextUtils.isEmpty(activity.detailInfo.vid.get(index))) {
			url = PlayClickListener.VPLAY_URL + activity.detailInfo.vid.get(index) + ".html";
		}
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(activity, "没有找到播放地址", Toast.LENGTH_SHORT).show();
			return;
		}
		// When there is no label list or the index lies past it, the stream key falls back to
		// "high".
		String stream = activity.labels != null && activity.selectedIndex < activity.labels.length ? activity.labels[activity.selectedIndex] : "high";
		// The title is the album name plus the 1-based number, for example "Name_3".
		VideoPlayerActivity3.startActivity(activity, url, activity.detailInfo.name + "_" + (index + 1), stream, true);
	}
}
