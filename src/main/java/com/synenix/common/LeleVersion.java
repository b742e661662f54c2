package com.synenix.common;

/**
 * Supplies the fixed SDK version string, sent as "vnum" in LeleApp's common request JSON.
 */
public class LeleVersion {
	public static String getVersion() {
		String version = "1.0.0";
		return version;
	}
}
