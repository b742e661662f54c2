/*
 * Sets the seek-back button's background to the transparent colour; because it changes a view, it
 * must run on the UI thread.
 */
package cn.com.daldenia.music;

/** Takes the pressed look off the seek-back button. */
class BackwardResetTask implements Runnable {
	private final VideoPlayerActivity activity;

	BackwardResetTask(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.seekBackButton.setBackgroundResource(android.R.color.transparent);
	}
}
