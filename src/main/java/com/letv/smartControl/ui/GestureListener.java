/*
 * Tap detector callback for ControlView. It draws tap feedback onto the view and forwards each tap
 * through view.listener.
 */
package com.letv.smartControl.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ControlView's taps: each tap leaves a ring mark where it was and is passed on as onTap with the
 * finger count.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
	private final ControlView view;

	public GestureListener(ControlView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown is required: GestureDetector ignores the rest of a gesture,
		// including onSingleTapUp, when the down event is not claimed.
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Subtracting half the ring's size centres the bitmap on the touch point; for example, a
		// 40 px ring tapped at x 200 is drawn from x 180.
		view.sprites.add(new Sprite(view.ringBitmap, e.getX() - view.ringBitmap.getWidth() / 2f,
				e.getY() - view.ringBitmap.getHeight() / 2f));
		view.invalidate();
		if (view.listener != null) {
			// The finger count goes in the direction argument, and the speed is 0.
			view.listener.onTap(view.pointerCount, 0);
		}
		return true;
	}
}
