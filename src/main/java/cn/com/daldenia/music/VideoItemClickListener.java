/*
 * Takes the Videos item at the tapped position from the adapter and opens VideoPlayerActivity with
 * its name and filePath as the string extras "name" and "url". The row id is not used.
 */
package cn.com.daldenia.music;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.daldenia.domain.Videos;

/** A tapped video plays in the local player, from which it can be pushed. */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
	private final VideoListActivity activity;

	VideoItemClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Videos video = (Videos) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		intent.putExtra("name", video.name);
		intent.putExtra("url", video.filePath);
		activity.startActivity(intent);
	}
}
