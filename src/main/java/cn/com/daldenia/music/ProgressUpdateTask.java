/*
 * Touches no view. It sends UPDATE_PROGRESS only while isActive, which VideoStateListener clears
 * on pause, so a paused video sends nothing.
 */
package cn.com.daldenia.music;

/** Runs every second on the player's scheduler and has the UI thread refresh the buffer bar. */
class ProgressUpdateTask implements Runnable {
	private final VideoPlayerActivity activity;

	ProgressUpdateTask(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isActive) {
			activity.handler.sendEmptyMessage(PlaybackHandler.UPDATE_PROGRESS);
		}
	}
}
