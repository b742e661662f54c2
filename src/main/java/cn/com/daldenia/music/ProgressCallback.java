/*
 * Duration and position are in ms. While the duration is 0 or unknown, only the position text
 * changes, which avoids a division by zero. For example, 30000 of 120000 gives 25, and 100L keeps
 * the product in long.
 */
package cn.com.daldenia.music;

import cn.com.daldenia.util.PlaybackTracker;

/** Each second: the seek bar (in percent) and the position and length texts. */
class ProgressCallback implements PlaybackTracker.Callback {
	private final VideoPlayerActivity activity;

	ProgressCallback(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTick() {
		int duration = activity.videoView.getDuration();
		int position = activity.videoView.getCurrentPosition();
		if (duration > 0) {
			activity.progressBar.setProgress((int) (position * 100L / duration));
			activity.endTimeText.setText(VideoPlayerActivity.formatTime(duration));
		}
		activity.startTimeText.setText(VideoPlayerActivity.formatTime(position));
	}
}
