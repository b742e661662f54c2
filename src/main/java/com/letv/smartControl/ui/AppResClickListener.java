/*
 * Passes every click to ControlActivity.openTopRecommend, whichever view was clicked.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * Push page, hot icon (set on hot_resources): opens the recommended videos, like the hot row.
 */
public class AppResClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public AppResClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.openTopRecommend();
	}
}
