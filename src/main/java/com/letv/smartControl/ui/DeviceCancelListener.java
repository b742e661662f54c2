/*
 * Dialog button handler for the device list's exit question. It only dismisses the dialog and
 * leaves DeviceListActivity open; DeviceOkListener is the button that closes it.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * Exit question of the device list: stay.
 */
public class DeviceCancelListener implements DialogInterface.OnClickListener {
	private final DeviceListActivity act;

	public DeviceCancelListener(DeviceListActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
