/*
 * Broadcast receiver that does no work itself. Each broadcast posts REFRESH to
 * DeviceListActivity's handler, where DeviceHandler calls setupAdapter to rebuild the list.
 */
package com.letv.smartControl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The room's device list changed (com.letv.updateDevice): the list is drawn again.
 */
public class DeviceUpdateReceiver extends BroadcastReceiver {
	private final DeviceListActivity act;

	public DeviceUpdateReceiver(DeviceListActivity act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		act.handler.sendEmptyMessage(DeviceHandler.REFRESH);
	}
}
