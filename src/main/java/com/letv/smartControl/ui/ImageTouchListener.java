/*
 * Touch handler for the voice key. It brackets a press with dmrConnector.talk and stopTalk, and
 * sets the key's pressed look by hand.
 */
package com.letv.smartControl.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The voice key: hold to talk to the TV, release to end the phrase.
 */
public class ImageTouchListener implements View.OnTouchListener {
	private final ControlActivity act;

	public ImageTouchListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without a connector the touch is not consumed, so the view handles it as usual.
		if (act.dmrConnector == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			act.dmrConnector.talk();
			break;
		case MotionEvent.ACTION_UP:
		// CANCEL is treated like UP, so talking stops even when the gesture is taken away from the
		// view.
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			act.dmrConnector.stopTalk();
			break;
		}
		return true;
	}
}
