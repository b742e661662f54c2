/*
 * Sends the user to the system WiFi settings from the no-WiFi question.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * No-WiFi question: open the WiFi settings.
 */
public class WifiSettingsDialogListener implements DialogInterface.OnClickListener {
	private final SmartControlActivity act;

	public WifiSettingsDialogListener(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the settings screen opens, so it is not left showing on
		// return.
		dialog.dismiss();
		act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
