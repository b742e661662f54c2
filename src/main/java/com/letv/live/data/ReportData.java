/*
 * Plain public fields filled in by the caller, except the app name and version, which are set when
 * an object is made.
 */
package com.letv.live.data;

import android.content.Context;

import cn.com.daldenia.util.HostInfo;

/**
 * Statistics a live play carries in its stream URL: the app (the name it has with the tracker,
 * "LetvDpkk", and the installed version), the play id, the live channel and the station.
 */
public class ReportData {
	public String appName = "LetvDpkk";
	/**
	 * installedVersion runs for every new object and asks the package manager each time.
	 */
	public String appVersion = installedVersion();
	public String UUID;
	public String LiveId;
	public String station;

	private static String installedVersion() {
		try {
			Context context = HostInfo.getContext();
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Any failure, or a missing version name, gives "-", so the field is never null.
			return version != null ? version : "-";
		} catch (Exception e) {
			return "-";
		}
	}
}
