// Stand-in for the Baidu CyberPlayer SDK's VersionManager (com.baidu.cyberplayer.utils), which no
// registry serves. There is no Baidu server to ask, so it reports the default CPU type (no player
// core to fetch) and no download URL.
package com.baidu.cyberplayer.utils;

import android.util.Log;

public class VersionManager {
	public enum CPU_TYPE { ARMV5_NONE }

	public interface RequestCpuTypeAndFeatureCallback {
		void onComplete(CPU_TYPE cpuType, int result);
	}

	public interface RequestDownloadUrlForCurrentVersionCallback {
		void onComplete(String url, int code);
	}

	private static final VersionManager INSTANCE = new VersionManager();

	public static VersionManager getInstance() {
		return INSTANCE;
	}

	public void getCurrentSystemCpuTypeAndFeature(int timeout, String ak, String sk,
			RequestCpuTypeAndFeatureCallback callback) {
		Log.d("VersionManager", "CPU type asked: " + CPU_TYPE.ARMV5_NONE);
		callback.onComplete(CPU_TYPE.ARMV5_NONE, 0);
	}

	public void getDownloadUrlForCurrentVersion(int timeout, CPU_TYPE cpuType, String ak, String sk,
			RequestDownloadUrlForCurrentVersionCallback callback) {
		Log.d("VersionManager", "download URL asked for " + cpuType + ": none");
		callback.onComplete(null, -1);
	}
}
