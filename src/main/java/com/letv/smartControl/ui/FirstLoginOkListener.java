/*
 * Dialog button handler for the first-run screen's exit question. It dismisses the dialog and then
 * finishes FirstLoginActivity, without saving the first-run flag that NextStepClickListener sets.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * Exit question of the first-run screen: close it.
 */
public class FirstLoginOkListener implements DialogInterface.OnClickListener {
	private final FirstLoginActivity act;

	public FirstLoginOkListener(FirstLoginActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		act.finish();
	}
}
