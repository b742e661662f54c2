/*
 * Click handler for the push page's hot row. It delegates to ControlActivity.openTopRecommend and
 * keeps no state of its own.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * Push page, hot row: opens the recommended videos.
 */
public class HotResClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public HotResClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.openTopRecommend();
	}
}
