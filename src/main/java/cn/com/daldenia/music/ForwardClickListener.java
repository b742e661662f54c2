/*
 * Passes a tap on the seek-forward control straight to the player's seekForward; the listener
 * keeps no state.
 */
package cn.com.daldenia.music;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	ForwardClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.seekForward();
	}
}
