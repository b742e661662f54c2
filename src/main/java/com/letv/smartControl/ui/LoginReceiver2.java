/*
 * Search-screen counterpart of LoginReceiver that acts directly instead of going through a
 * handler. login_success starts DeviceListActivity; every other action shows a toast with the text
 * from LoginReceiver.failureText.
 */
package com.letv.smartControl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * The search screen's room login result (BackgroundService): on success the room's device list
 * opens, otherwise the reason is shown.
 */
public class LoginReceiver2 extends BroadcastReceiver {
	private final SmartControlActivity act;

	public LoginReceiver2(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("login_success".equals(action)) {
			act.startActivity(new Intent(act, DeviceListActivity.class));
		} else {
			Toast.makeText(act, LoginReceiver.failureText(action), Toast.LENGTH_SHORT).show();
		}
	}
}
