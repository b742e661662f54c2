/*
 * Sets the seek-forward button's background to the transparent colour; because it changes a view,
 * it must run on the UI thread.
 */
package cn.com.daldenia.music;

/** Takes the pressed look off the seek-forward button. */
class ForwardResetTask implements Runnable {
	private final VideoPlayerActivity activity;

	ForwardResetTask(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.forwardButton.setBackgroundResource(android.R.color.transparent);
	}
}
