/*
 * Runs on a worker thread and makes one GET with a 10 s connect timeout and a 20 s read timeout.
 * When the status is 200, it writes the body to saveUri through FileHelper, then reports the
 * outcome to the callback.
 */
package com.letv.discovery.network;

import android.util.Log;

import com.letv.discovery.network.DownLoadHelper.IDownLoadCallback;
import com.letv.discovery.util.FileHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP download of one file (the DownLoadHelper task for non-SMB URLs).
 */
public class FileDownTask implements Runnable {
	private static final String TAG = FileDownTask.class.getSimpleName();
	private final String requestUrl, saveUri;
	private final IDownLoadCallback callback;

	public FileDownTask(String requestUrl, String saveUri, IDownLoadCallback callback) {
		this.requestUrl = requestUrl;
		this.saveUri = saveUri;
		this.callback = callback;
	}

	@Override
	public void run() {
		boolean ok = false;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(requestUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// Any other status, such as 404, leaves ok false without reading the body.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ok = FileHelper.writeFile(saveUri, in);
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "download " + requestUrl + " failed: " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// The callback runs on this worker thread and is called whether the download worked or
		// not; any caught exception leaves ok false.
		if (callback != null) {
			callback.downLoadResult(ok, saveUri);
		}
	}
}
