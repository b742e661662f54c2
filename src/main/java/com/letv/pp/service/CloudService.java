/*
 * Serves the IP2PBinder AIDL interface by forwarding each call to the CdeHelper singleton instead
 * of running an engine itself. The service keeps no state: lifecycle callbacks only log, and
 * onStartCommand returns START_STICKY. Each binder method reads CdeHelper.getInstance() again and
 * returns a fallback when it is null: 0 for the port and upgrade percent, false for the flags,
 * null for strings and -4 for statistics.
 */
package com.letv.pp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.letv.pp.func.CdeHelper;
import com.letv.pp.func.LogTool;

/**
 * 提供外部aidl调用的远程服务 [功能:] 将CDE的功能通过aidl机制提供给外部调用<br/>
 * 使用方法Intent intent = new Intent("com.letv.pp.service.IP2PBinder");<br/>
 */
public class CloudService extends Service {
	private static final String TAG = "cdeapi";

	public static final String ACTION = "com.letv.pp.service.IP2PBinder";

	/**
	 * Created once and returned from every onBind, so all clients share this binder.
	 */
	private final IP2PBinder.Stub mP2PBinder = new P2PBinder();

	@Override
	public void onCreate() {
		LogTool.i(TAG, "[CloudService.onCreate]");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogTool.i(TAG, "[CloudService.onStart] intent: " + intent);
		// Passes 1 to the superclass instead of startId.
		super.onStart(intent, 1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogTool.i(TAG, "[CloudService.onStartCommand] intent: " + intent);
		// Does not call the superclass; it only logs and asks to be recreated if killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogTool.i(TAG, "[CloudService.onBind] intent: " + intent);
		return this.mP2PBinder;
	}

	@Override
	public void onRebind(Intent intent) {
		LogTool.i(TAG, "[CloudService.onRebind] intent: " + intent);
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogTool.i(TAG, "[CloudService.onUnbind] intent: " + intent);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		LogTool.i(TAG, "[CloudService.onDestroy]");
		super.onDestroy();
	}

	private class P2PBinder extends IP2PBinder.Stub {

		@Override
		public long getServicePort() throws RemoteException {
			// Port 0 tells the caller that no CdeHelper instance exists.
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getServicePort() : 0;
		}

		@Override
		public boolean isOpen() throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().isReady() : false;
		}

		@Override
		public boolean linkshellReady() throws RemoteException {
			CdeHelper helper = CdeHelper.getInstance();
			return helper != null ? helper.linkshellReady() : false;
		}

		@Override
		public String getServiceVersion() throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getServiceVersion() : null;
		}

		@Override
		public String getLinkshellUrl(String url) throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getLinkshellUrl(url) : null;
		}

		@Override
		public String getCacheUrlWithData(String strData, String urlSuffix, String httpUrl, String httpheads) throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getCacheUrlWithData(strData, urlSuffix, httpUrl, httpheads) : null;
		}

		@Override
		public long getStateTotalDuration(String strData) throws RemoteException {
			// -4 marks a missing CdeHelper here, while CdeService's own statistics methods return
			// -3 when their LeService is absent.
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateTotalDuration(strData) : -4;
		}

		@Override
		public long getStateDownloadedDuration(String strData) throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateDownloadedDuration(strData) : -4;
		}

		@Override
		public double getStateDownloadedPercent(String strData) throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateDownloadedPercent(strData) : -4;
		}

		@Override
		public long getStateUrgentReceiveSpeed(String strData) throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateUrgentReceiveSpeed(strData) : -4;
		}

		@Override
		public long getStateLastReceiveSpeed(String strData) throws RemoteException {
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getStateLastReceiveSpeed(strData) : -4;
		}

		@Override
		public int getUpgradePercent() throws RemoteException {
			// 0 also appears when no CdeHelper instance exists.
			return CdeHelper.getInstance() != null ? CdeHelper.getInstance().getUpgradePercent() : 0;
		}
	}
}
