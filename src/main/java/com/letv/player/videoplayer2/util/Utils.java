/*
 * Three independent static helpers with no shared state.
 */
package com.letv.player.videoplayer2.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helpers of the player: time labels, file names of URLs and unpacking a downloaded zip.
 */
public class Utils {

	/**
	 * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour on; a negative value gets a
	 * leading "-". 75000 gives "01:15", 3725000 gives "1:02:05", -10000 gives "-00:10".
	 */
	public static String millisToString(int millis) {
		boolean negative = millis < 0;
		// Casting to long before abs keeps Integer.MIN_VALUE from staying negative, since Math.abs
		// of that int overflows.
		long seconds = Math.abs((long) millis) / 1000;
		long hours = seconds / 3600;
		// Minutes wrap at 60 only because hours are shown separately: 3725 s gives 1 h, 62 % 60 =
		// 2 min and 5 s.
		long minutes = (seconds / 60) % 60;
		seconds = seconds % 60;
		String text = hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds)
				: String.format("%02d:%02d", minutes, seconds);
		return negative ? "-" + text : text;
	}

	/**
	 * The last path segment of a URL or path, without query or fragment:
	 * "http://h/a/core.zip?v=2" gives "core.zip".
	 */
	public static String getFileName(String url) {
		if (url == null) {
			return null;
		}
		String name = url;
		// The query is cut before the fragment, each at its first occurrence.
		int cut = name.indexOf('?');
		if (cut >= 0) {
			name = name.substring(0, cut);
		}
		cut = name.indexOf('#');
		if (cut >= 0) {
			name = name.substring(0, cut);
		}
		return name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * Unpacks every entry of the zip file into dir, keeping the entries' folders. Entries that
	 * would land outside dir are refused.
	 */
	public static void unzip(String zipFile, String dir) throws IOException {
		File target = new File(dir);
		// The separator is appended so that a sibling folder such as "dir2" does not pass the
		// prefix check for "dir".
		String root = target.getCanonicalPath() + File.separator;
		ZipFile zip = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			byte[] buffer = new byte[8192];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(target, entry.getName());
				// Canonical paths resolve "..", so an entry named "../x" lands outside root and
				// stops the whole unzip. Files written before it stay.
				if (!out.getCanonicalPath().startsWith(root)) {
					throw new IOException("zip entry outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent folders are created even for entries whose folder has no entry of its
				// own.
				out.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				FileOutputStream fos = new FileOutputStream(out);
				try {
					int n;
					// read returns -1 at the end of the entry, and the > 0 test stops on it.
					while ((n = in.read(buffer)) > 0) {
						fos.write(buffer, 0, n);
					}
				} finally {
					fos.close();
					in.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
