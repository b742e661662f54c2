/*
 * Sets the play/pause button to media_suspended_on, the drawable VideoStateListener uses while
 * playing; it must run on the UI thread.
 */
package cn.com.daldenia.music;

import com.letv.smartControl.R;

/** After the pressed look, the button offers pause again. */
class ResumeButtonReset implements Runnable {
	private final VideoPlayerActivity activity;

	ResumeButtonReset(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pauseButton.setBackgroundResource(R.drawable.media_suspended_on);
	}
}
