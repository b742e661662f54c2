/*
 * Reads the queue from InfoDao and returns each distinct saved address once, in queue order.
 */
package com.letv.downloader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the addresses of the downloads saved but not finished, so the test page can offer them
 * again.
 */
public class PathScanner {
	private final Context context;

	public PathScanner(Context context) {
		this.context = context;
	}

	public List<String> getStorePaths() {
		List<String> paths = new ArrayList<String>();
		for (DownInfo info : new InfoDao(context).queryUndone()) {
			String path = info.getPath();
			// Unset paths (null or the text "null", as before a page is resolved) and repeats are
			// skipped.
			if (path != null && !path.equals("null") && !paths.contains(path)) {
				paths.add(path);
			}
		}
		return paths;
	}
}
