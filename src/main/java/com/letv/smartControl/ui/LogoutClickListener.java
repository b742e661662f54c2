/*
 * Click handler that clears Engine's control device and marks Engine as unconnected. It then
 * starts SmartControlActivity and finishes ControlActivity, so the search screen comes up with no
 * TV held in Engine.
 */
package com.letv.smartControl.ui;

import android.content.Intent;
import android.view.View;

import com.letv.smartControl.tools.Engine;

/**
 * The more page's button with a UPnP TV: lets go of the TV and goes back to the TV search.
 */
public class LogoutClickListener implements View.OnClickListener {
	private final ControlActivity act;

	public LogoutClickListener(ControlActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Engine.getInstance().setCtrlDeviceData(null);
		Engine.getInstance().setConnectStat(Engine.ConnectStat.UN_CONNECTED);
		act.startActivity(new Intent(act, SmartControlActivity.class));
		act.finish();
	}
}
