/*
 * Decides by the view's live isPlaying rather than a stored flag: a playing video is paused, and
 * any other state is resumed.
 */
package cn.com.daldenia.music;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	PauseClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.videoView.isPlaying()) {
			activity.pausePlayback();
		} else {
			activity.resumePlayback();
		}
	}
}
