/*
 * Returns the detector's answer, so a touch it does not consume falls through to the banner view's
 * own handling.
 */
package com.letv.search;

import android.view.MotionEvent;
import android.view.View;

/** Hands the banner's touches to TopRecommendActivity's gesture detector (swipe and tap). */
class TouchListener implements View.OnTouchListener {
	private final TopRecommendActivity activity;

	TouchListener(TopRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
