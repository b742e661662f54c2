/*
 * Touch handler for the mouse pad that forwards every event to ControlActivity.handleTouchEvent.
 */
package com.letv.smartControl.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The mouse pad: hands each touch to ControlActivity.handleTouchEvent and lets the pad itself see
 * it too (its taps click).
 */
public class MouseTouchListener implements View.OnTouchListener {
	private final ControlActivity act;

	public MouseTouchListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		act.handleTouchEvent(event);
		// Returning false leaves the event unconsumed, so the pad's own touch handling still runs
		// after the activity has seen it.
		return false;
	}
}
