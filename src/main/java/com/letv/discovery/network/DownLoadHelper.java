/*
 * Runs file downloads one at a time on a single-thread pool that exists between init and unInit.
 * syncDownLoadFile picks an SMB or a generic download task, queues it, and the task reports later
 * through IDownLoadCallback. If the target file already exists, it calls onFileExistBefore right
 * away instead.
 */
package com.letv.discovery.network;

import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 远程下载帮助类
 *
 */
public class DownLoadHelper {

	private static final String TAG = DownLoadHelper.class.getSimpleName();
	private static final int THREAD_COUNT = 1;

	private ExecutorService mExecutorService;
	/**
	 * smbFileDownload selects the SMB task for the next download only and is then reset to false.
	 */
	public boolean smbFileDownload,ftpFileDownload;

	public void init() {
		if (mExecutorService == null) {
			mExecutorService = Executors.newFixedThreadPool(THREAD_COUNT);
		}
	}

	/**
	 * shutdown refuses new tasks but lets queued ones finish; afterwards syncDownLoadFile returns
	 * false until init runs again.
	 */
	public void unInit() {
		// 关闭线程池
		if (mExecutorService != null) {
			mExecutorService.shutdown();
			mExecutorService = null;
		}
	}

	/**
	 * 在线程池中下载文件，本地文件已存在时直接回调 onFileExistBefore
	 * 
	 * @param requestUrl
	 * @param saveUrl
	 * @param callback
	 */
	public boolean syncDownLoadFile(String requestUrl, String saveUrl, IDownLoadCallback callback) {
		// Returns false only when the pool is missing; true means the download was queued or the
		// file was already present, not that it was downloaded.
		File downFile = new File(saveUrl);
		boolean result = true;
		if (downFile == null || !downFile.exists()) {
			if (mExecutorService == null) {
				return false;
			}
			Runnable fTask = null;
			Log.d(TAG, "syncDownLoadFile  requestUrl = " + requestUrl);
			if (smbFileDownload) {
				fTask = new SmbFileDownTask(requestUrl, saveUrl, callback);
				smbFileDownload = false;
			} else {
				fTask = new FileDownTask(requestUrl, saveUrl, callback);
			}
			mExecutorService.execute(fTask);
		} else {
			if (callback != null) {
				callback.onFileExistBefore(saveUrl);
			}
		}
		return result;
	}

	public interface IDownLoadCallback {
		public void onFileExistBefore(String saveUri);
		public void downLoadResult(boolean isSuccess, String saveUri);
	}

}
