/*
 * Loads key=value settings from three asset files into one static map, then fills in the device id
 * and app version name. init reads data.mg, version.mg and debug.mg in that order, each through
 * parseConfig, so a key found in a later file overwrites the earlier value. getValue then serves
 * lookups with a caller default. The map and the loaded flag are shared statics, so init must run
 * before getValue returns anything but defaults.
 */
package cn.gardario.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.gardario.common.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig {

	public static String deviceId = "";

	public static String versionName = "";

	/**
	 * Set only once data.mg opens, so a failed open lets a later init call try again.
	 */
	private static boolean loaded = false;

	private static HashMap config = new HashMap();

	private static ArrayList configFiles = new ArrayList();

	public static String getValue(String key, String defaultValue) {
		String value = defaultValue;
		if (config != null && config.containsKey(key)) {
			value = (String) config.get(key);
		}
		return value;
	}

	public static void init(Context context) {
		if (context != null && !loaded) {
			try {
				InputStream is = context.getAssets().open("data.mg");
				loaded = true;
				parseConfig(is, context);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				InputStream is = context.getAssets().open("version.mg");
				parseConfig(is, context);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// debug.mg is optional: a failure to open it is silent, unlike the two files above.
			try {
				InputStream is = context.getAssets().open("debug.mg");
				parseConfig(is, context);
			} catch (IOException e) {
			}

			String buildTime = getValue("debug", "false");
			String version = getValue("version", "");
			// Only the text "true", in any case, turns debug logging on; a missing debug key gives
			// false.
			LogUtil.DEBUG = Boolean.parseBoolean(buildTime);
			deviceId = resolveDeviceId(context);
			versionName = readVersionName(context);
			Log.i("version", version);
			Log.i("version", deviceId + ";" + versionName);
		}
	}

	private static void parseConfig(InputStream is, Context context) {
		try {
			// Reads the whole stream into one buffer sized by available(), then closes it; any
			// exception ends parsing quietly and keeps the keys stored so far.
			if (is == null || is.available() <= 0) {
				return;
			}

			byte data[] = new byte[is.available()];
			is.read(data);
			is.close();
			String str = new String(data, "utf-8");
			if (str == null || str.equals("")) {
				return;
			}

			// Lines are split on CRLF only, so a file with bare LF endings reads as one line.
			String lines[] = str.split("\r\n");
			if (lines == null || lines.length <= 0) {
				return;
			}

			for (int i = 0; i < lines.length; i++) {
				if (lines[i] == null || lines[i].equals("")) {
					continue;
				}
				String line = lines[i].trim();
				if (line.indexOf("#") == 0) {
					continue;
				}
				String params[] = line.split("=");
				// Skips lines with no '=', and also "key=" since split drops the trailing empty
				// part; for "a=b=c" the key is a and the value is b.
				if (params == null || params.length <= 1) {
					continue;
				}
				String key = "";
				if (params.length >= 1) {
					key = params[0];
				}
				String value = "";
				if (params.length >= 2) {
					value = params[1];
				}

				if (key == null) {
					key = "";
				}
				key = key.trim();
				if (value == null) {
					value = "";
				}
				value = value.trim();
				// Only the first matching placeholder kind is expanded, checked in the order
				// sdcard, files, cache; for example "%files%/%cache%" keeps %cache% as text.
				if (value.contains("%sdcard%")) {
					value = value.replaceAll("%sdcard%", Environment
							.getExternalStorageDirectory().getPath());
				} else if (value.contains("%files%")) {
					value = value.replaceAll("%files%", context.getFilesDir()
							.getAbsolutePath());
				} else if (value.contains("%cache%")) {
					value = value.replaceAll("%cache%", context.getCacheDir()
							.getAbsolutePath());
				}

				config.put(key, value);
			}
		} catch (Exception e) {
		}
	}


	private static String resolveDeviceId(Context context) {
		// A null or empty id from the lookup chain is replaced by the fifteen-zero string.
		String deviceID = fetchDeviceId(context);
		if (deviceID == null || deviceID.equals("")) {
			deviceID = "000000000000000";
		}
		return deviceID;
	}

	
	private static String fetchDeviceId(Context context) {
		String deviceId = "";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			deviceId = telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			deviceId = "";
		}
		// Falls back from the telephony id to ANDROID_ID, then to the Wi-Fi MAC address, moving on
		// whenever a step gives null, empty or the fifteen-zero value.
		if (deviceId == null || "".equals(deviceId)
				|| deviceId.equals("000000000000000")) {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (deviceId == null || "".equals(deviceId)
					|| deviceId.equals("000000000000000")) {
				WifiManager wifi = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null) {
					deviceId = info.getMacAddress();
				} else {
					deviceId = "000000000000000";
				}
			}
		}
		return deviceId;
	}

	private static String readVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = packinfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}
}
