/*
 * Dialog button handler for the device list's exit question. It dismisses the dialog first and
 * then finishes DeviceListActivity; it is the counterpart of DeviceCancelListener.
 */
package com.letv.smartControl.ui;

import android.content.DialogInterface;

/**
 * Exit question of the device list: close it.
 */
public class DeviceOkListener implements DialogInterface.OnClickListener {
	private final DeviceListActivity act;

	public DeviceOkListener(DeviceListActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		act.finish();
	}
}
