/*
 * Flips muted on each tap and applies it to the music stream, then shows unlock_screen_mute while
 * muted and vol otherwise. muted starts false in every new listener.
 */
package cn.com.daldenia.music;

import android.media.AudioManager;
import android.view.View;

import com.letv.smartControl.R;

/** Mutes or unmutes the music stream (onDestroy unmutes it again). */
class MuteClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;
	private boolean muted;

	MuteClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		muted = !muted;
		activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
		activity.muteButton.setImageResource(muted ? R.drawable.unlock_screen_mute : R.drawable.vol);
	}
}
