/*
 * Broadcast receiver that turns BackgroundService's login actions into DeviceHandler messages for
 * DeviceListActivity. Success posts LOGIN_OK; any other action posts LOGIN_FAILED carrying a text
 * from failureText.
 */
package com.letv.smartControl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The room login result (BackgroundService) for the device list: login_success, or one of the
 * failures operatioin_error, user_center_error, net_error.
 */
public class LoginReceiver extends BroadcastReceiver {
	private final DeviceListActivity act;

	public LoginReceiver(DeviceListActivity act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("login_success".equals(action)) {
			act.handler.sendEmptyMessage(DeviceHandler.LOGIN_OK);
		} else {
			act.handler.obtainMessage(DeviceHandler.LOGIN_FAILED, failureText(action)).sendToTarget();
		}
	}

	/**
	 * Shared with LoginReceiver2. Only net_error and user_center_error have their own texts;
	 * operatioin_error, and any other or null action, falls back to the last message.
	 */
	static String failureText(String action) {
		if ("net_error".equals(action)) {
			return "网络连接失败，请检查网络";
		} else if ("user_center_error".equals(action)) {
			return "登录失败，请检查用户名和密码";
		}
		return "服务器地址获取失败";
	}
}
