/*
 * Keeps one process-wide instance holding the application context and the last device list.
 * startSearch blocks its caller through the native refresh and list read. It then compares the new
 * friendly names with the old ones and broadcasts what changed.
 */
package com.letv.discovery.proxy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.letv.DlnaMrcp.DlnaMrcp;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The DLNA device search of home play. This app's only DLNA stack is the native mrcp control
 * point (DlnaMrcp), so the devices are the ones it lists; each search broadcasts
 * com.letv.dmp.add_device / remove_device when devices came or went.
 */
public class DmpProxy {
	static final String ACTION_ADD_DEVICE = "com.letv.dmp.add_device";
	static final String ACTION_REMOVE_DEVICE = "com.letv.dmp.remove_device";
	static final String ACTION_CLEAR_DEVICE = "com.letv.dmp.clear_device";
	private static final String TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
	private static DmpProxy instance;
	private final Context context;
	private List<Device> devices = new ArrayList<Device>();
	private boolean searching;

	private DmpProxy(Context context) {
		// The application context is kept, so the singleton doesn't hold an activity alive.
		this.context = context.getApplicationContext();
	}

	public static synchronized DmpProxy getInstance(Context context) {
		if (instance == null) {
			instance = new DmpProxy(context);
		}
		return instance;
	}

	/** One search round: refreshes the control point and reads its device list. */
	public void startSearch() {
		searching = true;
		DlnaMrcp.nativeMrcpRefreshdevies();
		List<Device> found = new ArrayList<Device>();
		List<String> names = new ArrayList<String>();
		try {
			String json = DlnaMrcp.nativedlnaMrcpgetMrList();
			// A null list from the native side counts as no devices and clears any found before.
			JSONArray array = json == null ? new JSONArray() : new JSONObject(json).getJSONArray("devices");
			for (int i = 0; i < array.length(); i++) {
				String name = array.getJSONObject(i).getString("dmr_name");
				found.add(new Device(name, TYPE, null));
				names.add(name);
			}
		} catch (Exception e) {
			Log.e("DmpProxy", "bad device list: " + e);
			// A malformed list returns before devices is replaced, so the previous list stays and
			// nothing is broadcast.
			return;
		}
		List<String> old = new ArrayList<String>();
		for (Device d : devices) {
			old.add(d.getFriendlyName());
		}
		devices = found;
		if (searching) {
			// Names are compared as sets. For example, old [A, B] and new [B, C] send both add and
			// remove, while a mere reorder sends neither, and duplicate names are not told apart.
			if (!old.containsAll(names)) {
				context.sendBroadcast(new Intent(ACTION_ADD_DEVICE));
			}
			if (!names.containsAll(old)) {
				context.sendBroadcast(new Intent(ACTION_REMOVE_DEVICE));
			}
		}
	}

	/** Ends the search: later rounds still update the list but announce nothing. */
	public void stopSearch() {
		searching = false;
	}

	public List<Device> getDeviceList() {
		return devices;
	}
}
