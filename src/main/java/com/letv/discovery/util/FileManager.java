/*
 * Maps URLs to files in one fixed folder under the app's cache directory, creating the folder on
 * each call.
 */
package com.letv.discovery.util;

import cn.com.daldenia.util.HostInfo;

import java.io.File;

/**
 * The cache folder of downloaded share files (images fetched before they are shown or pushed).
 */
public class FileManager {

	public static String getSaveIconPath() {
		File dir = new File(HostInfo.getContext().getCacheDir(), "smb_cache");
		// Created on every call, so the path stays usable even after the cache directory was
		// emptied.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * The cache file for a URL: named by the URL's hash, keeping its extension (lower-cased), so
	 * the same URL always maps to the same file.
	 */
	public static String mkSaveIconPath(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot).toLowerCase();
		return getSaveIconPath() + File.separator + Integer.toHexString(url.hashCode()) + ext;
	}
}
