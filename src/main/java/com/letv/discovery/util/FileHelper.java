/*
 * One static helper that saves a stream at a path, creating missing parent folders first. It
 * returns true only when every byte was written and the rename succeeded.
 */
package com.letv.discovery.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {
	private static final String TAG = FileHelper.class.getSimpleName();

	/**
	 * Copies the stream into the file (the caller closes the stream). It writes a ".part" file
	 * first and renames it at the end, so a broken download never leaves a file at path.
	 */
	public static boolean writeFile(String path, InputStream in) {
		File file = new File(path);
		File part = new File(path + ".part");
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// Closed before the rename so all data is on disk. out is then set to null so the
			// finally block does not close it a second time.
			out.close();
			out = null;
			// A failed rename returns false; the finally block then removes the .part file.
			return part.renameTo(file);
		} catch (IOException e) {
			Log.e(TAG, "write " + path + " failed: " + e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			// Runs on every outcome. After a successful rename the .part file no longer exists, so
			// this only removes what a failure left.
			part.delete();
		}
	}
}
