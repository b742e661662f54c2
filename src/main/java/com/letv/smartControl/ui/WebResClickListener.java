/*
 * Hands a tap on the web icon to the activity's browser opener.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * Push page, web icon: opens the browser for pushing web videos.
 */
public class WebResClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public WebResClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.openBrowser();
	}
}
