/*
 * Confirm button handler for the search screen's exit question. After dismissing the dialog it
 * stops BackgroundService through the activity, shuts the UPnP search down via Engine, and then
 * finishes SmartControlActivity.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

import com.letv.smartControl.tools.Engine;

/**
 * Exit question of the search screen: stop the room login and the TV search and close.
 */
public class ExitConfirmDialogListener implements DialogInterface.OnClickListener {
	private final SmartControlActivity act;

	public ExitConfirmDialogListener(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		act.stopBackgroundService();
		Engine.closeUPNPDevices();
		act.finish();
	}
}
