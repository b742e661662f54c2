/*
 * Holds process-wide SDK state in static fields: the Android Context, an initialized flag, and an
 * SdkConfig that supplies credentials and service URLs once init has given it the account.
 * getCommonPostJson combines these with LeleDevice details and the SDK version into the base JSON
 * for requests. init must run first, because the device queries read the stored context. release
 * only clears the flag; the context and account stay set.
 */
package com.synenix.common;

import android.content.Context;

import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.LeleAccout;
import com.synenix.sdk.proguard.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LeleApp {
	private static boolean inited = false;
	private static Context context = null;
	private static SdkConfig sdkConfig = new SdkConfig();

	private static void setContext(Context context) {
		LeleApp.context = context;
	}

	private static void setInited(boolean inited) {
		LeleApp.inited = inited;
	}

	public static String getAppId() {
		return sdkConfig.getAppId();
	}

	public static String getAppKey() {
		return sdkConfig.getAppKey();
	}

	public static String getAppSecret() {
		return sdkConfig.getAppSecret();
	}

	public static Context getContext() {
		return context;
	}

	public static JSONObject getCommonPostJson() throws JSONException {
		JSONObject jbaseArgs = new JSONObject();
		jbaseArgs.put("appkey", LeleApp.getAppKey());
		// appid is sent as an int, and type is sent as the enum's ordinal rather than its name.
		jbaseArgs.put("appid", NumberHelper.parseIntNoException(LeleApp.getAppId()));
		jbaseArgs.put("vnum", LeleVersion.getVersion());
		jbaseArgs.put("netid", LeleDevice.getNetId());
		jbaseArgs.put("devname", LeleDevice.getDevName());
		jbaseArgs.put("sn", LeleDevice.getSN());
		jbaseArgs.put("type", LeleDevice.getType().ordinal());
		jbaseArgs.put("macid", LeleDevice.getMacId());

		return jbaseArgs;
	}

	public static String getNluUrl() {
		return sdkConfig.getNluUrl();
	}

	public static String getRecogUrl() {
		return sdkConfig.getRecogUrl();
	}

	public static String getTtsUrl() {
		return sdkConfig.getTtsUrl();
	}

	/**
	 * Always reports ErrorCode.NONE. Calling it again simply replaces the account and context.
	 */
	public static ErrorCode init(Context context, LeleAccout account) {
		sdkConfig.setAccount(account);
		LeleApp.setContext(context);
		LeleApp.setInited(true);
		return ErrorCode.NONE;
	}

	public static boolean isInited() {
		return LeleApp.inited;
	}

	public static void release() {
		LeleApp.setInited(false);
	}
}
