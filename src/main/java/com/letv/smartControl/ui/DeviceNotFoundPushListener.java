/*
 * Dialog button handler for the no-TV-found question. It dismisses the dialog and opens
 * ControlActivity with PUSH set to 1, the same intent PushDialogListener sends from the no-WiFi
 * question.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * No-TV-found question: go to the push page.
 */
public class DeviceNotFoundPushListener implements DialogInterface.OnClickListener {
	private final SmartControlActivity act;

	public DeviceNotFoundPushListener(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(act, ControlActivity.class);
		intent.putExtra("PUSH", 1);
		act.startActivity(intent);
	}
}
