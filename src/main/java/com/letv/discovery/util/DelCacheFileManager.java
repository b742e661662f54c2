/*
 * start returns at once; a new thread lists the folder, deletes its plain files and logs how many
 * went.
 */
package com.letv.discovery.util;

import android.util.Log;

import java.io.File;

/**
 * Empties a cache folder on a background thread.
 */
public class DelCacheFileManager {
	private static final String TAG = DelCacheFileManager.class.getSimpleName();

	public void start(final String dir) {
		new Thread("DelCacheFile") {
			@Override
			public void run() {
				File[] files = new File(dir).listFiles();
				int n = 0;
				// listFiles gives null for a missing folder or an unreadable one; then nothing is
				// deleted and 0 is logged.
				if (files != null) {
					for (File f : files) {
						// Subfolders are left in place; only files whose delete succeeds are
						// counted.
						if (f.isFile() && f.delete()) {
							n++;
						}
					}
				}
				Log.d(TAG, n + " cached files deleted in " + dir);
			}
		}.start();
	}
}
