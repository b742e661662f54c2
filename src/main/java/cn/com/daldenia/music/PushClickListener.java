/*
 * A tap on the push control calls the player's pushToDevice; the listener keeps no state.
 */
package cn.com.daldenia.music;

import android.view.View;

class PushClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	PushClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pushToDevice();
	}
}
