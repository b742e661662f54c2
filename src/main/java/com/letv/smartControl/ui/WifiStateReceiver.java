/*
 * Answers WiFi changes on the search screen by starting the search again or by clearing the list
 * and asking for WiFi.
 */
package com.letv.smartControl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The search screen's WiFi watch: with WiFi the TV search starts over, without it the list is
 * cleared and the WiFi question shown. Handled after the current message, so a state delivered
 * while the screen registers finds its views bound.
 */
public class WifiStateReceiver extends BroadcastReceiver {
	private final SmartControlActivity act;

	public WifiStateReceiver(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		act.timeoutHandler.post(new Runnable() {
			@Override
			public void run() {
				if (act.isWifiConnected()) {
					// The searching flag keeps repeated connected broadcasts from restarting a
					// search already running.
					if (!act.searching) {
						act.restartUpnpSearch();
					}
				} else {
					// The device list is cleared and the search stopped before the question shows,
					// so no old TVs remain listed.
					SmartControlActivity.resetDeviceAdapter();
					act.stopSearch();
					act.showWifiDialog();
				}
			}
		});
	}
}
