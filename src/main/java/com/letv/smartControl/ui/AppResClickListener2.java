/*
 * Click handler for the push page's app icon. Each click hands off to
 * ControlActivity.openAppStore, and the handler keeps no state of its own.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * Push page, app icon: opens the app store.
 */
public class AppResClickListener2 implements View.OnClickListener {
	private final ControlActivity act;

	public AppResClickListener2(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.openAppStore();
	}
}
