/*
 * Binds each subclass activity to the local CoreService and hands the service over through
 * onServiceAvailable and onServiceDisconnecting. Work that needs the service goes through
 * executeWhenCoreServiceAvailable, which runs it at once or queues it until onServiceConnected
 * drains the queue. The service is started and bound in onCreate and unbound in onDestroy; only
 * the finishing root activity stops it. getNetinfo answers from the service when bound and from
 * the system otherwise.
 */
package com.letv.remotecontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;

import com.letv.remotecontrol.util.Utils;

import java.util.ArrayList;

/**
 * Base of the activities that talk to CoreService: starts it, binds it for the activity's life and
 * runs queued work once the binding is made.
 */
public abstract class CoreServiceActivity extends FragmentActivity {

	/** Device search of the service, started with a token that tags its results. */
	public interface Broadcastcontrol {
		void startSearchDeviceBroadcast(String token);

		void stopSearchDeviceBroadcast();
	}

	private CoreService coreService;
	/**
	 * Whether bindService succeeded, so onDestroy unbinds only a connection that was made;
	 * unbinding one that was not throws.
	 */
	private boolean bound;
	/**
	 * Touched only on the main thread, where lifecycle and ServiceConnection callbacks run, so no
	 * lock is needed.
	 */
	private final ArrayList<Runnable> pending = new ArrayList<Runnable>();

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Only a binder from this process is a LocalBinder; any other is ignored and queued
			// work stays waiting.
			if (!(service instanceof CoreService.LocalBinder)) {
				return;
			}
			coreService = ((CoreService.LocalBinder) service).getService();
			onServiceAvailable(coreService);
			// Work queued before the binding runs in the order it was asked for.
			ArrayList<Runnable> torun = new ArrayList<Runnable>(pending);
			pending.clear();
			for (Runnable r : torun) {
				r.run();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (coreService != null) {
				onServiceDisconnecting(coreService);
			}
			// Requests made from now on queue again until the system reconnects.
			coreService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, CoreService.class);
		// Started as well as bound, so the service outlives this activity's binding.
		startService(intent);
		bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// Dropped so queued work never runs on a destroyed activity.
		pending.clear();
		if (coreService != null) {
			onServiceDisconnecting(coreService);
			coreService = null;
		}
		if (isFinishing() && isTaskRoot()) {
			// Leaving the app's first screen ends the service once no activity is bound any more;
			// it then stores the device it is connected to (restored at the next start).
			stopService(new Intent(this, CoreService.class));
		}
		if (bound) {
			unbindService(connection);
			bound = false;
		}
		super.onDestroy();
	}

	/** The bound service, or null until the binding is made. */
	public CoreService getCoreService() {
		return coreService;
	}

	/** Runs r now when the service is bound, else as soon as it is. */
	public void executeWhenCoreServiceAvailable(Runnable r) {
		if (coreService != null) {
			// Runs synchronously on the caller's thread.
			r.run();
		} else {
			pending.add(r);
		}
	}

	/**
	 * The network the phone is on. Before the service is bound it is worked out here the same way
	 * CoreService does: Wi-Fi with an address first, then a connected mobile network.
	 */
	public CoreService.NetworkAbout getNetinfo() {
		if (coreService != null) {
			return coreService.getNetinfo();
		}
		if (Utils.checkWifi(this)) {
			return CoreService.NetworkAbout.WIFI;
		}
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
				return CoreService.NetworkAbout.MOBILE;
			}
		}
		return CoreService.NetworkAbout.INVALID;
	}

	protected abstract void onServiceAvailable(CoreService coreService);

	protected abstract void onServiceDisconnecting(CoreService coreService);

	/** Called when a device was picked in the device list, to connect to it. */
	public abstract void onItem_Action();
}
