/*
 * Turns vertical drags on the wheel strip into wheel commands sent through the control handler.
 */
package com.letv.smartControl.ui;

import android.view.MotionEvent;
import android.view.View;

import com.letv.smartControl.tools.KeyboardUtils;

/**
 * The mouse wheel strip: every STEP_DP of vertical travel sends one wheel step, down for a drag
 * down and up for a drag up.
 */
public class WheelTouchListener implements View.OnTouchListener {
	private static final int STEP_DP = 15;
	private final ControlActivity act;
	/**
	 * The y position at the last sent step; it moves only when a step fires, so small moves add
	 * up.
	 */
	private float lastY;

	public WheelTouchListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// With density 2.0 a step is 15 * 2 = 30 px; a 45 px jump sends one step and the
			// leftover 15 px is dropped, since lastY jumps to the current y.
			float step = STEP_DP * v.getResources().getDisplayMetrics().density;
			float dy = event.getY() - lastY;
			if (Math.abs(dy) >= step) {
				lastY = event.getY();
				// Screen y grows downward, so a positive dy is a drag toward the bottom.
				final String cmd = dy > 0 ? "mouse_wheel_down" : "mouse_wheel_up";
				final ControlHandler handler = act.controlHandler;
				// With no handler yet the drag is ignored and lastY still moves on.
				if (handler != null) {
					KeyboardUtils.keyFeedback(act);
					// Feedback runs on the UI thread at once; the send itself is posted to the
					// handler's own thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							handler.send(cmd);
						}
					});
				}
			}
			break;
		}
		// Every event is taken, or the view would get no moves after ACTION_DOWN.
		return true;
	}
}
