/*
 * Static entry points for the SDK: logging switches, version lookup, device type, and the init and
 * release pair that sets up and tears down LeleApp. init validates the context and account before
 * handing them to LeleApp.init and returns the first error found.
 */
package com.synenix.sdk;

import android.content.Context;

import com.synenix.common.LeleApp;
import com.synenix.common.LeleDevice;
import com.synenix.common.LeleLog;
import com.synenix.common.LeleVersion;

public class LeleUtility {

	public enum DeviceType {
		PHONE,
		TV,
		VEHICLE,
	};
	
	private static LeleLog logger = LeleLog.getLogger(LeleUtility.class.getSimpleName());

	public static void DebugMode() {
		LeleLog.DebugMode();
	}

	public static String getVersion() {
		return LeleVersion.getVersion();
	}

	/**
	 * @param context 由使用者决定，通常为Application，也可以是Activitiy 。请尽量传入Application。
	 * @param puser 账号参数
	 * @return 参数校验或初始化的错误码
	 */
	public static ErrorCode init(Context context, LeleAccout puser) {

		// Starts as PARAM_INVALID so a null context or account returns that code without further
		// checks.
		ErrorCode errorCode = ErrorCode.PARAM_INVALID;

		if (context != null && puser != null) {

			errorCode = puser.checkParams();

			if (errorCode != ErrorCode.NONE) {
				logger.printError("error:" + errorCode);
			} else {
				// Reached only when checkParams returns NONE; LeleApp.init then decides the final
				// code.
				errorCode = LeleApp.init(context, puser);
			}

		} else {
			logger.printError("error:" + errorCode);
		}
		return errorCode;
	}

	public static void showLogcat(boolean enable) {

		if (enable) {
			LeleLog.Enable();
		} else {
			LeleLog.Disenable();
		}
	}

	public static void setDeviceType(DeviceType type) {

		LeleDevice.setType(type);
	}

	public static void release() {
		LeleApp.release();
	}


}
