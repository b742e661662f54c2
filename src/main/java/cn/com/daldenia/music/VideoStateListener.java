/*
 * onPlay and onPause set isActive and isPaused as opposites. ProgressUpdateTask checks isActive,
 * so buffer updates stop while paused. The button always shows the action now available:
 * media_suspended_on while playing, media_play_on while paused.
 */
package cn.com.daldenia.music;

import com.letv.remotecontrol.widget.VideoView;
import com.letv.smartControl.R;

/** Keeps the play/pause button and the player's flags in step with the video view. */
class VideoStateListener implements VideoView.OnStateListener {
	private final VideoPlayerActivity activity;

	VideoStateListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlay() {
		activity.isActive = true;
		activity.isPaused = false;
		activity.pauseButton.setBackgroundResource(R.drawable.media_suspended_on);
	}

	@Override
	public void onPause() {
		activity.isActive = false;
		activity.isPaused = true;
		activity.pauseButton.setBackgroundResource(R.drawable.media_play_on);
	}
}
