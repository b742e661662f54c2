/*
 * Click handler for the more page's help row. It starts HelpActivity on top of ControlActivity,
 * and HelpActivity's back button finishes and returns here.
 */
package com.letv.smartControl.ui;

import android.content.Intent;
import android.view.View;

/**
 * The more page's help row: opens the help.
 */
public class HelpClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public HelpClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.startActivity(new Intent(act, HelpActivity.class));
	}
}
