/*
 * Runs a repeated DLNA device search and passes device-change broadcasts on to Observable
 * observers. startSearch registers this object as the broadcast listener and schedules a runnable
 * on the handler. Each run starts a thread that asks the proxy to search and reposts the runnable
 * every two seconds until the round limit is passed. stopSearchDevice then cancels pending
 * reposts, posts a completion message and unregisters the listener. Device changes arrive through
 * onDeviceChange and reach observers as a Boolean.
 */
package com.letv.discovery.scansmb;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.letv.discovery.entity.NetDevice;
import com.letv.discovery.proxy.DeviceBrocastFactory;
import com.letv.discovery.proxy.DmpProxy;
import com.letv.discovery.proxy.IDeviceChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.cybergarage.upnp.Device;

public class DlnaDiscovery extends Observable implements IDeviceChangeListener{
	private final String TAG="DlnaDiscovery";
	protected final Context context;
	private DmpProxy dmpProxy;
	private DeviceBrocastFactory mBrocastFactory;
	/**
	 * Reset to zero only when the limit is passed, so a search stopped early keeps its count.
	 */
	private int searchTimes = 0;//dlna SearchTimeCount
	private static final int MAX_SEARCH = 20;
	private final int SEARCH_INTERVAL = 2000;
	private boolean isSearch = false;
	private IDeviceChangeListener idcl;
	private boolean isRegister = false;
	
	public DlnaDiscovery(Context context) {
		this.context = context;
	}
	public void startSearch() {
		isSearch = true;
		dmpProxy = DmpProxy.getInstance(context);
		mBrocastFactory = new DeviceBrocastFactory(context);
		if (mBrocastFactory != null) {
			mBrocastFactory.registerListener(this);
			isRegister = true;
		} 		
		mHandler.postDelayed(mRunnable, SEARCH_INTERVAL);
	}
	
	private Runnable mRunnable = new Runnable(){
		@Override
		public void run() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Once stopSearchDevice clears this flag, a run that was already queued does
					// nothing.
					if (isSearch) {
						if (dmpProxy != null) {
							dmpProxy.startSearch();
						}

						Log.d(TAG, "searchTimes" + searchTimes);
						searchTimes++;
						// With a limit of 20 the proxy searches on rounds 1 to 21, about two
						// seconds apart, and round 21 stops the search.
						if (searchTimes > MAX_SEARCH) {
							stopSearchDevice();
							searchTimes = 0;
						} else {
							mHandler.postDelayed(mRunnable, SEARCH_INTERVAL);
						}
					}
				}
			}).start();
		}
	};
	private final int SEARCH_COMPELETE = 1000;
	
	/**
	 * A Handler built without a Looper binds to the thread that constructs this object, so that
	 * thread needs a Looper.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEARCH_COMPELETE:
				Log.d(TAG, "SEARCH_COMPELETE");
				NetDevice netDev = new NetDevice();
				List<NetDevice> list = new ArrayList<NetDevice>();
				if (dmpProxy != null) {
					List<Device> dlist = dmpProxy.getDeviceList();
					if (dlist != null) {
						Log.d(TAG, "dlist size is = " + dlist.size());
						// Every loop pass overwrites the same NetDevice, so the list gets one
						// entry holding the last device's values.
						if (dlist.size() != 0) {
							for (Device dev : dlist) {
								netDev.setDeviceName(dev.getFriendlyName());
								netDev.setDeviceHost(dev.getSSDPIPv4MulticastAddress());
								netDev.setDevicePassward("letv");
								netDev.setDevicePort("1024");
								netDev.setDeviceUser("letv");
								netDev.setDeviceType(dev.getDeviceType());
								netDev.setOperatCount(1);
								netDev.setOperatTime(System.currentTimeMillis());
								netDev.setConnectType("dlna");
								netDev.setDlnaDevice(dev);
							}
							list.add(netDev);
						}
					}
				}
			}
			super.handleMessage(msg);
		}

	};

	public void stopSearchDevice() {
		isSearch = false;
		if (dmpProxy != null) {
			dmpProxy.stopSearch();
		}
		if (mHandler != null && mRunnable != null) {
			mHandler.removeCallbacks(mRunnable);
			mHandler.sendEmptyMessage(SEARCH_COMPELETE);
		}

		// The guard keeps a second stop call from unregistering again.
		if (isRegister) {
			mBrocastFactory.unRegisterListener();
			isRegister = false;
		}
	}
	@Override
	public void onDeviceChange(boolean isSelDeviceChange) {
		// Observable ignores notifyObservers unless setChanged is called first.
		this.setChanged();
		this.notifyObservers(Boolean.valueOf(isSelDeviceChange));		
	}
}
