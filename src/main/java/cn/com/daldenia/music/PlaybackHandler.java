/*
 * Handler() binds to the looper of the thread that creates it, so it must be built on the UI
 * thread. Other threads, such as ProgressUpdateTask each second, post codes here, so only the UI
 * thread touches views. Unknown codes are ignored.
 */
package cn.com.daldenia.music;

import android.os.Handler;
import android.os.Message;

/**
 * The player's UI-thread handler. 1: the video was pushed to a renderer, so local playback
 * stops. UPDATE_PROGRESS: shows how much of a stream is buffered.
 */
class PlaybackHandler extends Handler {
	static final int PUSHED = 1;
	static final int UPDATE_PROGRESS = 2;
	private final VideoPlayerActivity activity;

	PlaybackHandler(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PUSHED:
			activity.videoView.stopPlayback();
			break;
		case UPDATE_PROGRESS:
			if (activity.videoView.isPlaying()) {
				activity.progressBar.setSecondaryProgress(activity.videoView.getBufferPercentage());
			}
			break;
		}
	}
}
