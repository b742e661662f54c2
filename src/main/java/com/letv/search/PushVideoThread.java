/*
 * Runs the network send off the UI thread, tagging the url as a recommended video for the device
 * that Engine reports as controlled.
 */
package com.letv.search;

import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;

/** Sends a recommended video to the connected TV over the network channel. */
class PushVideoThread implements Runnable {
	private final String url;

	PushVideoThread(TopRecommendActivity activity, String url) {
		this.url = url;
	}

	@Override
	public void run() {
		ThreeScreenSendUtils.sendNetVideoData("netty_video_recommend", url, Engine.getInstance().getCtrlDeviceData());
	}
}
