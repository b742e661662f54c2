/*
 * Calls toggleControls, as the title bar and the video's tap gesture do, so every tap target
 * toggles the controls the same way.
 */
package cn.com.daldenia.music;

import android.view.View;

/** A tap on the control bar (not on a button) shows or hides the controls. */
class ControllerClickListener implements View.OnClickListener {
	private final VideoPlayerActivity activity;

	ControllerClickListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleControls();
	}
}
