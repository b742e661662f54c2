/*
 * Opens AboutNewActivity from the given ControlActivity on every click, using nothing from the
 * clicked view.
 */
package com.letv.smartControl.ui;

import android.content.Intent;
import android.view.View;

/**
 * The more page's about row: opens the about pages.
 */
public class AboutClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public AboutClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.startActivity(new Intent(act, AboutNewActivity.class));
	}
}
