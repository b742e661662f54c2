/*
 * Click handler for the first-run screen. It stores the first-run flag through
 * PreferencesUtil.setLogin, starts SmartControlActivity, and then finishes FirstLoginActivity so
 * that Back does not return to it.
 */
package com.letv.smartControl.ui;

import android.content.Intent;
import android.view.View;

import com.letv.smartControl.tools.PreferencesUtil;

/**
 * The first-run screen's next step: remembers that the first run is over and opens the TV search.
 */
public class NextStepClickListener implements View.OnClickListener {
	private final FirstLoginActivity act;

	public NextStepClickListener(FirstLoginActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		PreferencesUtil.getInstantiate(act).setLogin();
		act.startActivity(new Intent(act, SmartControlActivity.class));
		act.finish();
	}
}
