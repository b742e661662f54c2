/*
 * Click handler for the more page's exit button. It only asks ControlActivity to show its managed
 * dialog with id 3.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * The more page's exit button (no UPnP TV): asks whether to exit.
 */
public class ExitClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public ExitClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.showDialog(3);
	}
}
