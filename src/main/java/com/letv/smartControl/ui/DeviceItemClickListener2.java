/*
 * Item-click handler for SmartControlActivity's TV list. It stops the search, reuses
 * DeviceItemClickListener.controlUpnpDevice to make the tapped renderer current, and then opens
 * ControlActivity.
 */
package com.letv.smartControl.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.letv.smartControl.entity.DlnaDeviceInfo;

/**
 * A TV tapped in the search screen's list: it becomes the TV under control and the remote opens.
 */
public class DeviceItemClickListener2 implements AdapterView.OnItemClickListener {
	private final SmartControlActivity act;

	public DeviceItemClickListener2(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		act.stopSearch();
		DeviceItemClickListener.controlUpnpDevice(act,
				(DlnaDeviceInfo) parent.getItemAtPosition(position));
		Intent intent = new Intent(act, ControlActivity.class);
		// This intent is marked with upnp_device 1, whereas the push paths send PUSH 1 instead.
		intent.putExtra("upnp_device", 1);
		act.startActivity(intent);
	}
}
