/*
 * Downloads an update APK over HTTP on a background thread and, if that step reports success,
 * installs it from the UI thread. doInBackground calls downloadApk, which writes the response body
 * to a fixed file in the external storage "letv" folder and keeps it in apkFile. onPostExecute
 * then passes that same file to installApk. Installation goes ahead only after isSignedAsThisApp
 * confirms the archive carries this app's package name and signing certificates. An exit broadcast
 * is sent before the system installer opens.
 */
package com.letv.smartControl.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.Formatter;

import com.letv.smartControl.entity.UpdateData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class GetAppUpdateTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * Set by downloadApk and read later by installApk, so installApk relies on a download having
	 * run earlier in this same instance.
	 */
	private File apkFile;
	private UpdateData updateInfo;
	private Context mContext;
	/**
	 * Used as both the connect timeout and the read timeout, in milliseconds.
	 */
	private static final int CONNECTION_TIMEOUT = 20000;
	/**
	 * Set in onCancelled and checked by the copy loop after each read. When it is true, writing
	 * stops and the partial file is deleted.
	 */
	private boolean stopDownload = false;
	private static final String TAG = "GetAppUpdateTask";

	public GetAppUpdateTask(Context context, UpdateData pdateInfo) {
		this.mContext = context;
		this.updateInfo = pdateInfo;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// AsyncTask calls onPostExecute only for a task that was not cancelled, so installation
		// never follows a cancel.
		if(result) {
			installApk();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		stopDownload = true;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		boolean isDownload = downloadApk();
		LetvLog.d(TAG,"download apk "+isDownload);
		return isDownload;
	}

	/**
	 * Download apk
	 */
	private boolean downloadApk() {
		// Without mounted external storage nothing is downloaded and false is returned, so no
		// install follows.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String apkDirPath = Environment.getExternalStorageDirectory() + File.separator + "letv" + File.separator;
			File apkDir = new File(apkDirPath);
			if (!apkDir.exists()) {
				apkDir.mkdirs();
			}
			HttpURLConnection urlConnection = null;
			try {
				URL updateURL = new URL(updateInfo.getUrl());
				urlConnection = (HttpURLConnection) updateURL.openConnection();
				urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
				urlConnection.setReadTimeout(CONNECTION_TIMEOUT);
				InputStream inputStream = urlConnection.getInputStream();
				if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				int contentLength = urlConnection.getContentLength();
				LetvLog.d(TAG,"apk size is " + Formatter.formatFileSize(mContext, contentLength));
				// The file name is fixed, so each download overwrites the previous one.
				apkFile = new File(apkDir, "dpkk.apk");
				FileOutputStream outputStream = new FileOutputStream(apkFile);
				int read;
				byte[] buf = new byte[2048];
				// read may return fewer than 2048 bytes, and only the returned count is written.
				// For example, a 5000-byte body could arrive as 2048, 2048 and 904.
				while ((read = inputStream.read(buf, 0, buf.length)) != -1) {
					if(stopDownload) {
						break;
					}
					outputStream.write(buf, 0, read);
				}
				inputStream.close();
				outputStream.close();
				if (stopDownload) {
					apkFile.delete();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 安装APK
	 */
	private void installApk() {
		if (apkFile != null && apkFile.exists()) {
			// A rejected archive is deleted so that a mismatched file does not stay in the shared
			// folder.
			if (!isSignedAsThisApp(apkFile)) {
				LetvLog.d(TAG, "apk signature does not match, not installing");
				apkFile.delete();
				return;
			}
			Intent intent = new Intent();
			intent.setFlags(1 << 30);
			intent.setAction("com.letv.smartControl.exitAction");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			 mContext.sendBroadcast(intent);

			// Intent start installation interface
			Intent intentInstall = new Intent(Intent.ACTION_VIEW);
			intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intentInstall.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
			mContext.startActivity(intentInstall);
		}
	}

	/**
	 * Returns true only when the archive parses, has at least one signature, declares exactly this
	 * app's package name, and has a signature array equal, element by element and in order, to the
	 * installed app's. A failed parse or lookup gives false.
	 */
	private boolean isSignedAsThisApp(File file) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
				return false;
			}
			if (!mContext.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo ownInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

}
