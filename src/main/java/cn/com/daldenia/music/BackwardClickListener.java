/*
 * Passes a tap on the seek-back control straight to the player's seekBackward; the listener keeps
 * no state.
 */
package cn.com.daldenia.music;

import android.view.View;

class BackwardClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	BackwardClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.seekBackward();
	}
}
