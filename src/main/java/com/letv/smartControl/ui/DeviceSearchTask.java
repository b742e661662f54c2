/*
 * Runnable that restarts the UPnP search through Engine's static methods. It closes the search
 * first and then starts it again, in that order.
 */
package com.letv.smartControl.ui;

import com.letv.smartControl.tools.Engine;

/**
 * Starts the native TV search anew: stops the UPnP control point if it runs and starts it again.
 */
public class DeviceSearchTask implements Runnable {
	private final SmartControlActivity act;

	public DeviceSearchTask(SmartControlActivity act) {
		this.act = act;
	}

	@Override
	public void run() {
		Engine.closeUPNPDevices();
		Engine.initUPNPDevices();
	}
}
