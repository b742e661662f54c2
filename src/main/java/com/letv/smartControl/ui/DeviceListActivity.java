/*
 * Lists devices to control and hands the chosen one to the control screen. The launching intent's
 * flags pick the source: a value of 1 fills the list from a UPnP adapter, and anything else fills
 * it from a server device adapter whose count sets the status text. Broadcast receivers registered
 * in onCreate and removed in onDestroy react to device updates and login results. The back key
 * asks for confirmation through dialog 3 before leaving.
 */
package com.letv.smartControl.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.smartControl.R;
import com.letv.smartControl.adapter.DeviceListAdapter;
import com.letv.smartControl.dlna.UpnpDeviceListAdapter;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.AppDialog;
import com.letv.smartControl.tools.PreferencesUtil;
import com.letv.smartControl.tools.DialogBuilder;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;

public class DeviceListActivity extends Activity {

	public Handler handler = new DeviceHandler(this);
	private ListView deviceListView;
	private TextView statusText;
	/**
	 * Copied from the launching intent's flags in onCreate; 1 means UPnP devices.
	 */
	int deviceFlags = 0;

	private DeviceUpdateReceiver updateReceiver = new DeviceUpdateReceiver(
			this);
	private LoginReceiver loginReceiver = new LoginReceiver(this);
	private UpnpDeviceListAdapter upnpAdapter;
	DeviceListAdapter serverAdapter;
	LoadingDialog loadingDialog;

	/**
	 * Must hold the chosen device before selectDevice is called, which saves it in preferences and
	 * in the Engine's device data.
	 */
	String deviceId;

	final void showLoadingDialog(String txt) {
		loadingDialog = new LoadingDialog(this, R.style.login_style, txt, 1);
		loadingDialog.show();
	}

	private void registerReceivers() {
		registerReceiver(updateReceiver, new IntentFilter("com.letv.updateDevice"));
		// loginReceiver handles four actions, one filter each.
		registerReceiver(loginReceiver, new IntentFilter("login_success"));
		registerReceiver(loginReceiver, new IntentFilter("operatioin_error"));
		registerReceiver(loginReceiver, new IntentFilter("user_center_error"));
		registerReceiver(loginReceiver, new IntentFilter("net_error"));
	}

	final void openControlActivity() {
		final Intent intent = new Intent();
		intent.setClass(DeviceListActivity.this, ControlActivity.class);
		startActivity(intent);
	}

	final void openUpnpControlActivity() {
		final Intent intent = new Intent();
		// The only difference from openControlActivity is this upnp_device extra set to 1.
		intent.putExtra("upnp_device", 1);
		intent.setClass(DeviceListActivity.this, ControlActivity.class);
		startActivity(intent);
	}

	final void openSmartControlActivity() {
		final Intent intent = new Intent();
		intent.setClass(DeviceListActivity.this, SmartControlActivity.class);
		startActivity(intent);
	}

	// upnp client select dmr
	final void selectDevice() {

		// The id is passed for both arguments, and is also saved as the most recent UPnP device.
		PreferencesUtil.getInstantiate(DeviceListActivity.this).setUserUpnpDeviceName(deviceId, deviceId);
		PreferencesUtil.getInstantiate(DeviceListActivity.this).setUserLatestUpnpDeviceUuid(deviceId);

		DeviceData deviceData = new DeviceData();
		deviceData.isUpnp = true;
		deviceData.deviceId = deviceId;
		// The selection is published on the shared Engine instance before the control screen
		// starts.
		Engine.getInstance().setCtrlDeviceData(deviceData);

		openUpnpControlActivity();
		// Finishing removes the list from the back stack, so Back from the control screen does not
		// return here.
		finish();

	}

	final boolean isWifiConnected() {
		boolean flag = false;

		ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService("connectivity");

		NetworkInfo anetworkinfo[] = connectivitymanager.getAllNetworkInfo();

		for (int i = 0; i < anetworkinfo.length; i++) {

			// Type 1 is ConnectivityManager.TYPE_WIFI; any one connected Wi-Fi network makes the
			// result true, and an empty array gives false.
			if (anetworkinfo[i].getState() == NetworkInfo.State.CONNECTED && anetworkinfo[i].getType() == 1)
				flag = true;
		}
		return flag;
	}

	public void bindViews() {
		deviceListView = (ListView) findViewById(R.id.deviceListView);
		statusText = (TextView) findViewById(R.id.server_devices_str);
	}

	public void setupAdapter() {
		if (deviceFlags == 1) {
			Log.i("dmr_device", "######## upnp #####");
			upnpAdapter = new UpnpDeviceListAdapter(DeviceListActivity.this);
			deviceListView.setAdapter(upnpAdapter);
		} else {
			Log.i("dmr_device", "######## server #####");
			serverAdapter = new DeviceListAdapter(DeviceListActivity.this);
			deviceListView.setAdapter(serverAdapter);

			// The count is read once, right after the adapter is set, so later list changes do not
			// update this text here.
			if (deviceListView.getCount() > 0) {
				statusText.setText(R.string.server_devices_many);

			} else
				statusText.setText(R.string.server_devices_none);
		}
	}

	public void setItemClickListener() {
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LetvLog.d("DeviceListActivity", "onCreate ");
		setContentView(R.layout.control_devicelist_layout);
		deviceFlags = getIntent().getFlags();
		LetvLog.d("DeviceListActivity", "upnp_device =  " + deviceFlags);

		// bindViews must run first, since setupAdapter and setItemClickListener use the list view
		// it finds.
		bindViews();
		setupAdapter();
		setItemClickListener();
		registerReceivers();
	}

	public Dialog onCreateDialog(int dialogId) {
		AppDialog dialog = null;
		switch (dialogId) {
		case 3:
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage(R.string.cancel_desc).setNegativeButton(R.string.cancel,
					new DeviceCancelListener(this))
					.setPositiveButton(R.string.ok, new DeviceOkListener(this));
			dialog = builder.create();
			break;
		}
		// Any id other than 3 yields null.
		return dialog;
	}

	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Key code 4 is the Back key; it is swallowed and replaced by the confirm dialog.
		if (keyCode == 4) {
			showDialog(3);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	protected void onResume() {
		super.onResume();
	}
}
