/*
 * Calls toggleControls, as the control bar and the video's tap gesture do, so every tap target
 * toggles the controls the same way.
 */
package cn.com.daldenia.music;

import android.view.View;

/** A tap on the title bar shows or hides the controls. */
class TitleClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	TitleClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleControls();
	}
}
