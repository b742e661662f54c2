/*
 * Click handler for the search screen's refresh button. It calls
 * SmartControlActivity.restartUpnpSearch, the same call RefreshDialogListener makes.
 */
package com.letv.smartControl.ui;

import android.view.View;

/**
 * The search screen's refresh button: searches again.
 */
public class RefreshClickListener implements View.OnClickListener {
	private final SmartControlActivity act;

	public RefreshClickListener(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.restartUpnpSearch();
	}
}
