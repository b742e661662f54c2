/*
 * Closes the video player by finishing its activity whenever the back control is tapped.
 */
package cn.com.daldenia.music;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	BackClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
