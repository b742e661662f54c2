/*
 * Dialog button handler for the search screen's exit question. It dismisses the dialog and does
 * nothing more, so SmartControlActivity keeps running.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * Exit question of the search screen: stay.
 */
public class CancelExitDialogListener implements DialogInterface.OnClickListener {
	private final SmartControlActivity act;

	public CancelExitDialogListener(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
