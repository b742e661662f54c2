/*
 * Copies one file from an SMB share to a local path on the thread that runs it, then reports the
 * result to its callback. It checks that both paths are set, opens the remote file through jCIFS,
 * and hands the buffered stream to FileHelper.writeFile, keeping that result in isDownloadSuccess.
 */
package com.letv.discovery.network;

import android.util.Log;

import com.letv.discovery.network.DownLoadHelper.IDownLoadCallback;
import com.letv.discovery.util.FileHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

/**
 * SmbFile下载任务
 *
 */
public class SmbFileDownTask implements Runnable {

	private static final String TAG = SmbFileDownTask.class.getSimpleName();

	public String requestUrl, saveUri;
	public IDownLoadCallback callback;
	/**
	 * Stays false if request throws, since only a completed write assigns it.
	 */
	public boolean isDownloadSuccess = false;

	public SmbFileDownTask(String requestUrl, String saveUri, IDownLoadCallback callback) {
		this.requestUrl = requestUrl;
		this.saveUri = saveUri;
		this.callback = callback;
	}

	@Override
	public void run() {
		// request() is called once, and the result callback receives its outcome, which may be
		// false.
		boolean isParamValid = isParamValid();
		if (isParamValid) {
			// 下载一次
			request();
			if (callback != null) {
				callback.downLoadResult(isDownloadSuccess, saveUri);
			}
		} else {
			// With a missing path no callback fires, so the caller never hears back.
			Log.d(TAG, "isParamValid = false!!!");
		}
	}

	/**
	 * Malformed URLs and I/O errors are logged and give false.
	 */
	private boolean request() {
		try {
			SmbFile smbFile = new SmbFile(requestUrl);
			final InputStream in = new BufferedInputStream(new SmbFileInputStream(smbFile));
			isDownloadSuccess = FileHelper.writeFile(saveUri, in);

			Log.d(TAG, "fileDownLoadTask writefile ret = " + isDownloadSuccess + "\n" + "requestUri = " + requestUrl + "\n" + "saveUri = " + saveUri);
			in.close();
			return isDownloadSuccess;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Log.e(TAG, "catch MalformedURLException" + " e = " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "catch IOException" + " e = " + e.getMessage());
		}
		return false;
	}

	public boolean isParamValid() {
		return requestUrl != null && saveUri != null;
	}

}
