/*
 * Reports device identity and network details for request bodies: model, MAC address, serial or
 * device id, and connection type. deviceType (PHONE by default, changed through setType) decides
 * the source. TV reads system properties through a getprop subprocess, PHONE uses telephony, and
 * both fall back to standard Android APIs. The MAC, network and serial queries read LeleApp's
 * context, so LeleApp.init must have run first.
 */
package com.synenix.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.synenix.sdk.LeleUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LeleDevice {
	private static LeleLog log = LeleLog.getLogger(LeleDevice.class
			.getSimpleName());
	private static LeleUtility.DeviceType deviceType = LeleUtility.DeviceType.PHONE;

	public static String getDevName() {
		return Build.MODEL;
	}

	public static String getMacId() {
		// For TV, the system property is preferred. A null result from getProp falls through to
		// the Wi-Fi lookup.
		if (LeleDevice.deviceType == LeleUtility.DeviceType.TV) {
			String macId = LeleDevice.getProp("net.local.mac");
			if (macId != null) {
				return macId;
			}
		}

		log.printDebug("get wifi mic");
		WifiManager wifiManager = (WifiManager) LeleApp.getContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress().trim();
		// Colons are removed, so the returned id has no separators.
		macAddress = macAddress.replaceAll(":", "");
		return macAddress;
	}

	public static int getNetId() {
		int netId = -1;
		ConnectivityManager connManager = (ConnectivityManager) LeleApp
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

		// -1 means no active network, 1 means Wi-Fi, and every other connection type, mobile
		// included, reports 2.
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi
				netId = 1;
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // mobile network
				netId = 2;
			} else {
				netId = 2;
			}
		}
		return netId;
	}

	public static String getProp(String propertity) {
		try {
			Process process = Runtime.getRuntime().exec(
					"getprop " + propertity);
			InputStreamReader inputStreamReader = new InputStreamReader(
					process.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuffer stringBuffer = new StringBuffer();
			String read = null;
			// All output lines are concatenated. Empty output, or an IOException while running or
			// reading, yields null.
			while ((read = bufferedReader.readLine()) != null) {
				stringBuffer.append(read);
			}
			if (stringBuffer.toString().length() > 0) {
				return stringBuffer.toString().trim().replaceAll(":", "");
			}
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	public static String getSN() {
        	
		String deviceId = null;
		// TV uses the serial-number property, and PHONE uses the telephony device id.
		if (LeleDevice.deviceType == LeleUtility.DeviceType.TV) {
			deviceId = LeleDevice.getProp("ro.serialno");
			if (!Utils.StringIsEmpty(deviceId)) {
				return deviceId;
			}
		} else if (LeleDevice.deviceType == LeleUtility.DeviceType.PHONE) {
			TelephonyManager telephonyManager = (TelephonyManager) LeleApp
					.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				deviceId = telephonyManager.getDeviceId();
			} catch (SecurityException e) {
			}
			if (!Utils.StringIsEmpty(deviceId)) {
				return deviceId;
			}
		}

		// Reached when the preferred source is empty, and always for device types other than TV
		// and PHONE.
		deviceId = Settings.Secure.getString(LeleApp.getContext()
				.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return deviceId;
	}

	public static LeleUtility.DeviceType getType() {
		return deviceType;
	}

	public static void setType(LeleUtility.DeviceType type) {
		LeleDevice.deviceType = type;
	}
}
