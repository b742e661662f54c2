/*
 * Double-tap callback for the remote page. It posts code 2005 to ControlActivity's ControlHandler,
 * which maps that code to the ok command.
 */
package com.letv.smartControl.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap on the remote page is the OK key.
 */
public class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
	private final ControlActivity act;

	public DoubleTapListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// If the handler does not exist yet, the tap is dropped but is still reported as consumed.
		if (act.controlHandler != null) {
			act.controlHandler.sendEmptyMessage(2005);
		}
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		// The double-tap event stream is not claimed here; only the double tap itself is.
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
}
