/*
 * Uses INVISIBLE rather than GONE, so both bars keep their layout space and nothing shifts; it
 * must run on the UI thread.
 */
package cn.com.daldenia.music;

import android.view.View;

/** Hides the controls some seconds after they were shown. */
class ControlsAutoHide implements Runnable {
	private final VideoPlayerActivity activity;

	ControlsAutoHide(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.controllerLayout.setVisibility(View.INVISIBLE);
		activity.titleLayout.setVisibility(View.INVISIBLE);
	}
}
