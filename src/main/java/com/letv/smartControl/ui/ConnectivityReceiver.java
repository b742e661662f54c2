/*
 * Broadcast receiver that mirrors connectivity changes into ControlActivity.localIp. A broadcast
 * flagged with no connectivity blanks the address and shows a short toast; any other broadcast
 * reads the address again through getLocalIp.
 */
package com.letv.smartControl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 * ControlActivity's network watch: keeps its local address current and says when the network is
 * gone.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	private final ControlActivity act;

	public ConnectivityReceiver(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra defaults to false, so a broadcast without it counts as connected and refreshes
		// the address.
		if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			act.localIp = "";
			Toast.makeText(act, "网络连接已断开", Toast.LENGTH_SHORT).show();
		} else {
			act.localIp = act.getLocalIp();
		}
	}
}
