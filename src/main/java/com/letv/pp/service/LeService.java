/*
 * Wraps the native engine for one app. initService parses the key=value parameter string,
 * configures the shared UpgradeTask singleton with it, starts its periodic check and watches
 * connectivity; startService loads the native library once per process and starts the engine;
 * stopService ends the upgrade timer, the connectivity receiver and the engine. The parameter map,
 * context and listener live on the instance, while the loaded-library flag is static. Calling
 * initService before startService lets both use the same parsed parameters, since startService
 * parses only when no map exists yet.
 */
package com.letv.pp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.listener.OnUpgradeListener;
import com.letv.pp.task.UpgradeTask;

import java.io.File;
import java.util.HashMap;

/**
 * Java face of the native CDE engine (libcde): loads the library, runs the libcde upgrade
 * (UpgradeTask) and starts and queries the engine. The engine serves its local HTTP port, see
 * PlayUrl and Downloads. CdeService's LinkShell natives are in the same library.
 */
public class LeService {
	private static final String TAG = "cdeapi";

	/**
	 * Process-wide because a native library loads once per process; read and set only inside the
	 * synchronized loadLibrary.
	 */
	private static boolean sLibraryLoaded = false;

	private OnUpgradeListener mListener;
	private HashMap<String, String> mParamsMap;
	private Context mContext;
	private BroadcastReceiver mNetworkReceiver;

	public void setOnUpgradeListener(OnUpgradeListener listener) {
		this.mListener = listener;
		// Forwarded at once so a listener set after initService still reaches the running
		// UpgradeTask.
		UpgradeTask.getInstance().setOnUpgradeListener(listener);
	}

	/**
	 * Starts the upgrade check at once and then periodically. The listener gets progress() while
	 * a new libcde downloads and completed() when a check ends, and networkChanged() on each
	 * connectivity change.
	 */
	public void initService(Context context, String params) {
		this.mContext = context;
		this.mParamsMap = Func.getValueFromParams(params);
		UpgradeTask upgradeTask = UpgradeTask.getInstance();
		upgradeTask.init(context, PreferenceManager.getDefaultSharedPreferences(context), this.mParamsMap);
		// The network type is handed over before the timer starts, so the first check already has
		// it.
		upgradeTask.setChangeParams(getNetworkType());
		upgradeTask.setOnUpgradeListener(this.mListener);
		upgradeTask.startTimerTask();
		// Stops a second receiver being registered when initService runs again; stopService clears
		// the field so a later initService registers anew.
		if (this.mNetworkReceiver == null) {
			this.mNetworkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					// Each broadcast re-reads the active network, updates UpgradeTask first and
					// then tells the listener.
					int networkType = getNetworkType();
					UpgradeTask.getInstance().setChangeParams(networkType);
					if (LeService.this.mListener != null) {
						LeService.this.mListener.networkChanged(networkType);
					}
				}
			};
			context.registerReceiver(this.mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/**
	 * Starts the engine with the parameter string ("port=6990&app_id=..."). Returns the engine
	 * handle, above 0 on success.
	 */
	public long startService(Context context, String params, int cfg) {
		this.mContext = context;
		// Keeps the map built by initService when that ran first; only a direct start parses here.
		if (this.mParamsMap == null) {
			this.mParamsMap = Func.getValueFromParams(params);
		}
		loadLibrary(context);
		// A null parameter string reaches the engine as empty.
		return startNative(params == null ? "" : params, cfg);
	}

	/**
	 * Stops the engine and the upgrade checks. Returns 0 on success.
	 */
	public long stopService() {
		UpgradeTask.getInstance().stopTimerTask(true);
		if (this.mNetworkReceiver != null && this.mContext != null) {
			try {
				this.mContext.unregisterReceiver(this.mNetworkReceiver);
			} catch (Exception e) {
				LogTool.w(TAG, "[LeService.stopService] " + e.toString());
			}
			this.mNetworkReceiver = null;
		}
		return stopNative();
	}

	public HashMap<String, String> getParamsMap() {
		return this.mParamsMap;
	}

	/**
	 * 0 no network, 1 ethernet, 2 wifi, 3 mobile (UpgradeTask reads the MAC of 1 and 2).
	 */
	public int getNetworkType() {
		// Before initService or startService has stored a context there is nothing to ask, so the
		// answer is 0.
		if (this.mContext == null) {
			return 0;
		}
		ConnectivityManager cm = (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		switch (info.getType()) {
		case ConnectivityManager.TYPE_ETHERNET:
			return 1;
		case ConnectivityManager.TYPE_WIFI:
			return 2;
		// Any other connected type counts as 3.
		default:
			return 3;
		}
	}

	/**
	 * Loads the libcde that UpgradeTask saved (datas/libcde.so.upgrade) when there is one, else the
	 * one the app ships.
	 */
	private static synchronized void loadLibrary(Context context) {
		if (sLibraryLoaded) {
			return;
		}
		// getDir creates the private directory if absent, so the path is valid even before any
		// upgrade was saved.
		File upgraded = new File(context.getDir("datas", Context.MODE_PRIVATE), "libcde.so.upgrade");
		try {
			if (upgraded.exists()) {
				System.load(upgraded.getAbsolutePath());
				sLibraryLoaded = true;
			}
		} catch (Throwable e) {
			LogTool.e(TAG, "[LeService.loadLibrary] " + e.toString());
		}
		if (!sLibraryLoaded) {
			// A failure here propagates to startService and leaves the flag false, so the next
			// call tries again.
			System.loadLibrary("cde");
			sLibraryLoaded = true;
		}
		LogTool.i(TAG, "[LeService.loadLibrary] libcde loaded, upgraded: " + upgraded.exists());
	}

	private static native long startNative(String params, int cfg);

	private static native long stopNative();

	public static native long getServicePort();

	public static native String getVersionString();

	public static native boolean setKeyDataCache(String key, String data);

	public static native long getStateTotalDuration(String strData);

	public static native long getStateDownloadedDuration(String strData);

	public static native double getStateDownloadedPercent(String strData);

	public static native long getStateUrgentReceiveSpeed(String strData);

	public static native long getStateLastReceiveSpeed(String strData);
}
