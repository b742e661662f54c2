/*
 * Runs one version check per start. The requested mode is latched and reset on the main thread,
 * and the HTTP query and JSON parse run on a worker thread. The result is then posted back to the
 * main looper, where the broadcast, the toasts and the download task are started. A null result
 * from check stands for any failed request or parse, and only the manual toasts tell it apart from
 * an up-to-date answer.
 */
package com.letv.smartControl.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.letv.smartControl.entity.UpdateData;
import com.letv.smartControl.http.HttpUtil;
import com.letv.smartControl.tools.GetAppUpdateTask;
import com.letv.smartControl.tools.LetvLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the update server for the newest version. When it is newer than this app, an automatic
 * check broadcasts com.letv.smartControl.updateAction (the menu's red dot); a check the user asked
 * for (isAutoUpdate false) downloads and installs it through GetAppUpdateTask, or says the app is
 * up to date. One check per start; the service then stops.
 */
public class UpdateService extends Service {
	private static final String TAG = "UpdateService";
	public static final String UPDATE_URL = "http://api.hdtv.tvvendor.example/iptv/api/apk/update";
	public static final String UPDATE_ACTION = "com.letv.smartControl.updateAction";

	/** false for one check the user started from the menu. */
	public static boolean isAutoUpdate = true;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final boolean auto = isAutoUpdate;
		// Reset at once so that only this start is manual; later starts are automatic unless the
		// menu clears the flag again.
		isAutoUpdate = true;
		final int versionCode = getVersionCode();
		new Thread("UpdateService") {
			@Override
			public void run() {
				final UpdateData data = check(versionCode);
				// Returns to the main thread, where Toast and the start of GetAppUpdateTask run;
				// stopSelf comes after the result, so the service lives until the result is
				// handled.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onChecked(data, versionCode, auto);
						stopSelf(startId);
					}
				});
			}
		}.start();
		return START_NOT_STICKY;
	}

	private int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 makes any server version above 0 count as newer.
			return 0;
		}
	}

	/** The server's answer, or null when it cannot be had. */
	private UpdateData check(int versionCode) {
		String json = HttpUtil.doGet(UPDATE_URL + "?package=" + getPackageName() + "&versionCode="
				+ versionCode, "utf-8", 10000);
		if (json == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(json);
			UpdateData data = new UpdateData();
			// versionCode and url are required, and a missing one throws and gives null;
			// versionName and description fall back to empty strings.
			data.setVersionCode(obj.getInt("versionCode"));
			data.setVersionName(obj.optString("versionName"));
			data.setUrl(obj.getString("url"));
			data.setDescription(obj.optString("description"));
			return data;
		} catch (JSONException e) {
			LetvLog.e(TAG, "bad update answer: " + json);
			return null;
		}
	}

	private void onChecked(UpdateData data, int versionCode, boolean auto) {
		// Example: with app version 12, a server version of 13 is newer and 12 is not. The
		// broadcast goes out in both automatic and manual mode.
		boolean newer = data != null && data.getVersionCode() > versionCode;
		LetvLog.d(TAG, "update check: " + (newer ? "new version " + data.getVersionName() : "none"));
		if (newer) {
			sendBroadcast(new Intent(UPDATE_ACTION));
		}
		if (auto) {
			return;
		}
		if (newer) {
			Toast.makeText(this, "发现新版本" + data.getVersionName() + "，正在下载", Toast.LENGTH_SHORT).show();
			new GetAppUpdateTask(getApplicationContext(), data).execute();
		} else if (data != null) {
			Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "检查更新失败", Toast.LENGTH_SHORT).show();
		}
	}
}
