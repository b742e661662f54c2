/*
 * Returning true marks the error handled, so MediaPlayer does not go on to call the completion
 * listener. Any playback error therefore just shows the toast and closes the screen.
 */
package cn.com.daldenia.music;

import android.media.MediaPlayer;
import android.widget.Toast;

/** A video that cannot be played closes the player with a message. */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
	private final VideoPlayerActivity activity;

	VideoErrorListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(activity, "无法播放该视频", Toast.LENGTH_SHORT).show();
		activity.finish();
		return true;
	}
}
