/*
 * Rebuilds the shown TV list whenever the control point reports a change.
 */
package com.letv.smartControl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The TV list changed (UPNP_DEVICE_REFLESH from the native control point): reads it again and
 * redraws the list.
 */
public class UpnpRefreshReceiver extends BroadcastReceiver {
	private final SmartControlActivity act;

	public UpnpRefreshReceiver(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The list is read before the view is redrawn, so the redraw shows the new devices.
		act.parseUpnpDeviceList();
		act.updateDeviceListView();
	}
}
