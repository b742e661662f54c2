/*
 * Acts on onSingleTapUp, so every lifted single tap toggles, including the first tap of a double
 * tap; true marks the event consumed.
 */
package cn.com.daldenia.music;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap on the video shows or hides the controls. */
class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final VideoPlayerActivity activity;

	VideoGestureListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		activity.toggleControls();
		return true;
	}
}
