/*
 * Each instance owns at most one registered receiver. The first registerListener call creates and
 * registers it, and later calls only swap the listener. unRegisterListener undoes the
 * registration, so the next registerListener registers again.
 */
package com.letv.discovery.proxy;

import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a listener for the DLNA server list broadcasts (com.letv.dmp.*, sent by DmpProxy).
 */
public class DeviceBrocastFactory {
	private final Context context;
	private DeviceChangeBrocastReceiver receiver;

	public DeviceBrocastFactory(Context context) {
		this.context = context;
	}

	public void registerListener(IDeviceChangeListener listener) {
		if (receiver == null) {
			receiver = new DeviceChangeBrocastReceiver();
			IntentFilter filter = new IntentFilter(DmpProxy.ACTION_ADD_DEVICE);
			filter.addAction(DmpProxy.ACTION_REMOVE_DEVICE);
			filter.addAction(DmpProxy.ACTION_CLEAR_DEVICE);
			context.registerReceiver(receiver, filter);
		}
		receiver.setListener(listener);
	}

	/**
	 * Call this before the context goes away; a second call does nothing because receiver is then
	 * null.
	 */
	public void unRegisterListener() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
