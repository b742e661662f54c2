/*
 * Seeks once, on release, not while dragging. The long cast keeps duration times progress from
 * overflowing int: 25 on a 120000 ms video seeks to 30000 ms. A zero duration does nothing.
 */
package cn.com.daldenia.music;

import android.widget.SeekBar;

/** Dragging the progress bar (in percent of the length) seeks the video where it is let go. */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	private final VideoPlayerActivity activity;

	ProgressSeekListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int duration = activity.videoView.getDuration();
		if (duration > 0) {
			activity.videoView.seekTo((int) ((long) duration * seekBar.getProgress() / 100));
		}
	}
}
