/*
 * Static helpers with no shared state: an IPv4 text check, the Wi-Fi MAC address and connection
 * check through WifiManager, a lookup from site code to Chinese name in SITE_NAMES, external
 * storage sizes through StatFs, and cleanup of stream URLs. Each one reads the system afresh on
 * every call.
 */
package com.letv.remotecontrol.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;

/**
 * Small helpers of the remote-control screens: addresses, Wi-Fi state, SD card space and site
 * names.
 */
public class Utils {

	/** True for a dotted IPv4 address such as "192.168.1.5" (four parts, each 0 to 255). */
	public static boolean checkIP(String ip) {
		if (ip == null) {
			return false;
		}
		// The -1 limit keeps trailing empty parts, so "1.2.3.4." splits into five parts and is
		// rejected instead of passing as four.
		String[] parts = ip.trim().split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (String part : parts) {
			// At most three digits keeps parseInt within int range. Leading zeros are allowed, so
			// "010" reads as 10, while "256" fails below.
			if (part.length() == 0 || part.length() > 3) {
				return false;
			}
			for (int i = 0; i < part.length(); i++) {
				if (!Character.isDigit(part.charAt(i))) {
					return false;
				}
			}
			if (Integer.parseInt(part) > 255) {
				return false;
			}
		}
		return true;
	}

	/** The Wi-Fi MAC address, or "" when there is none. */
	public static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	/** True when Wi-Fi is on and has an address. */
	public static boolean checkWifi(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		if (wm != null && wm.isWifiEnabled()) {
			WifiInfo info = wm.getConnectionInfo();
			// An address of 0 means Wi-Fi is on but has no address yet.
			return info != null && info.getIpAddress() != 0;
		}
		return false;
	}

	/** The Chinese names of the given video site codes; unknown codes are kept as they are. */
	public static String[] changeSitesToCh(String[] sites) {
		// sites must not be null; a null entry maps to null.
		String[] names = new String[sites.length];
		for (int i = 0; i < sites.length; i++) {
			names[i] = siteToCh(sites[i]);
		}
		return names;
	}

	private static final String[][] SITE_NAMES = { { "letv", "乐视" }, { "xunlei", "迅雷" },
			{ "sohu", "搜狐" }, { "tudou", "土豆" }, { "youku", "优酷" }, { "funshion", "风行" },
			{ "qq", "腾讯" }, { "m1905", "电影网" }, { "ifeng", "凤凰" }, { "iqiyi", "爱奇艺" },
			{ "zjstv", "浙江卫视" } };

	private static String siteToCh(String site) {
		if (site == null) {
			return null;
		}
		for (String[] pair : SITE_NAMES) {
			// Case is ignored, so an upper-case code matches its lower-case table entry; an
			// unknown code comes back exactly as passed in.
			if (pair[0].equalsIgnoreCase(site)) {
				return pair[1];
			}
		}
		return site;
	}

	/** Free bytes on the external storage (SD card); 0 when it is not mounted. */
	public static long getAvailaleSize() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return 0;
		}
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Multiplied as longs, so a card with more than 2 GB free does not overflow.
		return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
	}

	/** Total bytes of the external storage (SD card); 0 when it is not mounted. */
	public static long getAllSize() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return 0;
		}
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return fs.getBlockCountLong() * fs.getBlockSizeLong();
	}

	/**
	 * The stream address made fit for a play URI: surrounding blanks dropped, HTML-escaped
	 * ampersands turned back into '&' and inner spaces encoded.
	 */
	public static String setVideoURI(String url) {
		if (url == null) {
			return null;
		}
		// E.g. " a?x=1&amp;y=2 b " becomes "a?x=1&y=2%20b"; all other characters are left as they
		// are.
		return url.trim().replace("&amp;", "&").replace(" ", "%20");
	}
}
