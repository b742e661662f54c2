/*
 * Sets the play/pause button to media_play_on, the drawable VideoStateListener uses while paused;
 * it must run on the UI thread.
 */
package cn.com.daldenia.music;

import com.letv.smartControl.R;

/** After the pressed look, the button offers play again. */
class PauseResetTask implements Runnable {
	private final VideoPlayerActivity activity;

	PauseResetTask(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pauseButton.setBackgroundResource(R.drawable.media_play_on);
	}
}
