/*
 * Touch handler that only watches for the finger leaving a channel or volume key, and then calls
 * ControlActivity.cancelRepeat to stop the repeat.
 */
package com.letv.smartControl.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Channel and volume keys of the number pad: releasing the key ends its long-press repeat.
 */
public class NumberPadTouchListener implements View.OnTouchListener {
	private final ControlActivity act;

	public NumberPadTouchListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			act.cancelRepeat();
		}
		// Returning false keeps the key's own click and long-press handling working.
		return false;
	}
}
