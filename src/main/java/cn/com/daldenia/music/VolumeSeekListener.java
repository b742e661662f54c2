/*
 * Only drags by the user change the volume, so code that moves the bar to match the stream never
 * writes back. Flags 0 means no system volume panel or sound.
 */
package cn.com.daldenia.music;

import android.media.AudioManager;
import android.widget.SeekBar;

/** The volume bar sets the music stream volume (its maximum is the stream's). */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	private final VideoPlayerActivity activity;

	VolumeSeekListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
