/*
 * Turns refresh and login results into changes on DeviceListActivity. DeviceUpdateReceiver and
 * LoginReceiver post these results here, and this handler redraws the list, dismisses the loading
 * dialog, opens the remote or shows the failure text.
 */
package com.letv.smartControl.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * DeviceListActivity's events: REFRESH redraws the list; LOGIN_OK (the room login is done) opens
 * the remote; LOGIN_FAILED shows why (obj).
 */
public class DeviceHandler extends Handler {
	static final int REFRESH = 1;
	static final int LOGIN_OK = 2;
	static final int LOGIN_FAILED = 3;
	private final DeviceListActivity act;

	public DeviceHandler(DeviceListActivity act) {
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case REFRESH:
			act.setupAdapter();
			break;
		case LOGIN_OK:
			dismissLoading();
			// In deviceFlags mode 1 the list is not redrawn after a login; every other mode
			// reloads it.
			if (act.deviceFlags != 1) {
				act.setupAdapter();
			}
			// deviceId is set once a device has been tapped. A login that finishes with no tapped
			// device leaves the user on the list.
			if (act.deviceId != null) {
				act.openControlActivity();
			}
			break;
		case LOGIN_FAILED:
			dismissLoading();
			// String.valueOf turns a null obj into the text "null" rather than throwing.
			Toast.makeText(act, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	private void dismissLoading() {
		if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
			act.loadingDialog.dismiss();
		}
	}
}
