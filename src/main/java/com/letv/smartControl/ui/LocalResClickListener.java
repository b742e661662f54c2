/*
 * Click handler for the push page's local media icon. Each click calls
 * ControlActivity.openLocalMedia, and the handler keeps no state.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * Push page, local media icon: opens the phone's pictures, videos and music.
 */
public class LocalResClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public LocalResClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.openLocalMedia();
	}
}
