/*
 * Forwards a click to download on the activity it was built with.
 */
package com.letv.downloader;

import android.view.View;

/**
 * The test page's download button: adds a row for its sample address.
 */
public class DownloadButtonListener implements View.OnClickListener {
	private final DownloadActivity activity;

	public DownloadButtonListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.download();
	}
}
