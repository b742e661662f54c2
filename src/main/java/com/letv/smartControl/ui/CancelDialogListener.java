/*
 * Dialog button handler for the remote's exit question. It only dismisses the dialog, so
 * ControlActivity stays open because nothing else is called.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * Exit question of the remote: stay.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
	private final ControlActivity act;

	public CancelDialogListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
