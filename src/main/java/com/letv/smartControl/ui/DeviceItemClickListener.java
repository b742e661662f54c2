/*
 * Item-click handler for DeviceListActivity that picks the device to control, in one of two modes
 * chosen by act.deviceFlags. In mode 1 the rows are DlnaDeviceInfo renderers: the udn becomes
 * deviceId, the activity's selectDevice runs, and controlUpnpDevice then stores the renderer in
 * preferences and in Engine. In any other mode, rows that are DeviceData go straight to Engine.
 * The remote then opens at once, or after BackgroundService's login is reported through
 * DeviceHandler.
 */
package com.letv.smartControl.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.entity.DlnaDeviceInfo;
import com.letv.smartControl.service.BackgroundService;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.PreferencesUtil;

/**
 * A device tapped in DeviceListActivity. In the UPnP list the TV becomes the one under control
 * (selectDevice). In the room list the member becomes the target; the remote opens at once when
 * the room login is done, otherwise after it (DeviceHandler.LOGIN_OK).
 */
public class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	private final DeviceListActivity act;

	public DeviceItemClickListener(DeviceListActivity act) {
		this.act = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (act.deviceFlags == 1) {
			// Mode 1 is expected to list only DlnaDeviceInfo rows; any other row type throws
			// ClassCastException at this cast.
			DlnaDeviceInfo info = (DlnaDeviceInfo) item;
			act.deviceId = info.getUdn();
			act.selectDevice();
			// after selectDevice, whose bare DeviceData (deviceId only) reaches no TV
			controlUpnpDevice(act, info);
		} else if (item instanceof DeviceData) {
			DeviceData device = (DeviceData) item;
			act.deviceId = device.uuid;
			Engine.getInstance().setCtrlDeviceData(device);
			// When not logged in, a loading dialog is shown before the service starts. Later,
			// LOGIN_OK dismisses the dialog and opens the remote, because deviceId has already
			// been set here.
			if (Engine.getInstance().isLogin()) {
				act.openControlActivity();
			} else {
				act.showLoadingDialog("正在登录…");
				act.startService(new Intent(act, BackgroundService.class));
			}
		}
	}

	/**
	 * Makes the renderer (and its UPnP TV) the one under control: saved as the latest TV, and set
	 * in Engine with the TV's udn as device id, connected.
	 */
	static void controlUpnpDevice(Context context, DlnaDeviceInfo info) {
		// Saves the renderer's uuid, volume and name through PreferencesUtil as the latest UPnP
		// device.
		PreferencesUtil prefs = PreferencesUtil.getInstantiate(context);
		prefs.setUserLatestUpnpDeviceUuid(info.getUuid());
		prefs.setUserLatestUpnpDeviceVolume(info.getVolume());
		prefs.setUserLatestUpnpDeviceName(info.getName());
		// Field mapping: uuid and name come from the renderer, while both devUdn and deviceId
		// carry the TV's udn.
		DeviceData data = new DeviceData();
		data.uuid = info.getUuid();
		data.name = info.getName();
		data.displayName = info.getName();
		data.devUdn = info.getUdn();
		data.deviceId = info.getUdn();
		data.isUpnp = true;
		data.isUpnpDevice = true;
		Engine.getInstance().setUpnpDeviceFlag(true);
		Engine.getInstance().setEgType(Engine.EngineType.DEFAULT_Instance);
		Engine.getInstance().setEgType(Engine.EngineType.UPNP_Instance);
		// The connected state is set last, after the device type and the control device are in
		// place.
		Engine.getInstance().setCtrlDeviceData(data);
		Engine.getInstance().setConnectStat(Engine.ConnectStat.CONNECTED);
	}
}
