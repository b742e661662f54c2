/*
 * Sends an install request for the app shown in AppDetailActivity to the TV chosen in Engine. The
 * send runs on a new thread, so the network call stays off the click handler.
 */
package com.letv.appstore;

import android.view.View;
import android.widget.Toast;

import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.ui.UpnpSearchActivity;

/**
 * Asks the connected TV to install AppDetailActivity's app: its name, apk address and package, in
 * the form the app store page sends them (UPnP action install_package, or "netty_app_recommend").
 */
class DetailInstallClickListener implements View.OnClickListener {
	private final AppDetailActivity activity;

	DetailInstallClickListener(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		appDetailInfo info = activity.detailInfo;
		// Nothing is sent before DetailLoader has stored the detail.
		if (info == null) {
			return;
		}
		final Engine engine = Engine.getInstance();
		final DeviceData device = engine.getCtrlDeviceData();
		// A disconnected engine and a missing control device both stop here, with a toast and no
		// send.
		if (engine.checkConnectStat(Engine.ConnectStat.UN_CONNECTED) || device == null) {
			Toast.makeText(activity, "请先连接电视", Toast.LENGTH_SHORT).show();
			return;
		}
		// The request text is built once here and shared by both transports.
		final String request = "{\"app_name\":\"" + info.name + "\",\"apk_url\":\"" + info.apkUrl
				+ "\",\"apk_package\":\"" + info.packageName + "\"},";
		new Thread(new Runnable() {
			public void run() {
				if (engine.checkEgType(Engine.EngineType.UPNP_Instance)) {
					// Under UPnP the action is addressed by the device's UDN, so a device without
					// one is skipped.
					if (device.devUdn != null) {
						UpnpSearchActivity.TvSendCtrolActionWithParam(device.devUdn, "install_package", "InstallId", request);
					}
				} else {
					ThreeScreenSendUtils.sendNetVideoData("netty_app_recommend", request, device);
				}
			}
		}).start();
		// This toast shows as soon as the thread is started; it does not wait for the send.
		Toast.makeText(activity, "已发送到电视安装", Toast.LENGTH_SHORT).show();
	}
}
