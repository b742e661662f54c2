/*
 * Click handler for the push page's app row. Like AppResClickListener2, every click just calls
 * ControlActivity.openAppStore.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * Push page, app row: opens the app store.
 */
public class AppStoreClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public AppStoreClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.openAppStore();
	}
}
