package com.letv.remotecontrol;

import android.text.TextUtils;
import android.util.Log;

import com.letv.smartControl.entity.DeviceData;
import com.letv.smartControl.tools.Engine;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class TrackedDevices implements Iterable<DeviceData> {
	private String TAG = "TrackedDevices";

	/**
	 * Order: entries with a null name or uuid sort first, equal uuids count as the same device,
	 * otherwise different names sort by level and equal names by uuid.
	 */
	private static Comparator<DeviceData> COMPARATOR = new Comparator<DeviceData>() {

		@Override
		public int compare(DeviceData lhs, DeviceData rhs) {
			int deviceRelation = 0;
			do {

				if (lhs.name == null || lhs.uuid == null) {
					deviceRelation = -1;
					break;
				}
				if (rhs.name == null || rhs.uuid == null) {
					deviceRelation = 1;
					break;
				}
				if (lhs.uuid.compareToIgnoreCase(rhs.uuid) == 0) {
					deviceRelation = 0;
					break;
				}
				deviceRelation = lhs.name.compareToIgnoreCase(rhs.name);
				if (deviceRelation != 0) {
					// Different names: order by level, and by name when the levels are equal.
					if (lhs.level != rhs.level) {
						deviceRelation = lhs.level > rhs.level ? 1 : -1;
					}
					break;
				}
				// devices has same name, so compare their uuid, make their
				// name more clear
				String sameStr = getSameString(lhs.uuid, rhs.uuid);
				lhs.name = lhs.name + "-" + lhs.uuid.substring(sameStr.length());
				rhs.name = rhs.name + "-" + rhs.uuid.substring(sameStr.length());
				deviceRelation = lhs.uuid.compareToIgnoreCase(rhs.uuid);

			} while (false);
			return deviceRelation;
		}
	};

	/**
	 * holds a Tree of devices sorted using COMPARATOR
	 */
	private final SortedSet<DeviceData> devices = Collections
			.synchronizedSortedSet(new TreeSet<DeviceData>(COMPARATOR));
	private DeviceData[] deviceArray;

	public TrackedDevices() {

	}

	/**
	 * Returns the common leading characters of both strings, up to the shorter length; "" if the
	 * first characters differ.
	 */
	private static String getSameString(String url1, String url2) {
		StringBuffer sb = new StringBuffer();
		char[] c1 = url1.toCharArray();
		char[] c2 = url2.toCharArray();
		int end;
		if (c1.length < c2.length) {
			end = c1.length;
		} else {
			end = c2.length;
		}
		for (int i = 0; i < end; i++) {
			if (c1[i] == c2[i]) {
				sb.append(c1[i]);
			} else {
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * @param device
	 *            the device to be added, device is checked if already existing, in
	 *            this case it will not be added
	 */
	public synchronized boolean add(final DeviceData device) {
		if (device == null || TextUtils.isEmpty(device.uuid))
			return false;
		Log.e(TAG, device.displayName + " -- " + device.uuid);
		// Duplicate check by uuid ignoring case, done before the set's comparator runs.
		for (DeviceData actual : devices) {
			if (actual.uuid != null && actual.uuid.equalsIgnoreCase(device.uuid)) {
				Log.e(TAG, "eq ! " + actual.uuid + " -- " + device.uuid);
				return false;
			}
		}
		// a device with level -1000 keeps it only if it is the current control device
		if(device!=null){
		if(device.level==-1000){
			DeviceData local_device = Engine.getInstance().getCtrlDeviceData();
			if(local_device!=null && local_device.compareTo(device)!=0){
				device.level = 2;
			}
			
		}else{
			device.level = 2;
		}
		}
		if (devices.add(device)) {
			// Invalidate the cached array so get() reflects the new order.
			this.deviceArray = null;
			return true;
		}
		return false;
	}

	/**
	 * Removes a Device from the List
	 */
	public synchronized boolean remove(DeviceData device) {
		// Invalidate the cached array so get() no longer returns a removed device.
		if (devices.contains(device)) {
			devices.remove(device);
			this.deviceArray = null;
			return true;
		}
		return false;
	}

	/**
	 * check if a device is available in the List
	 * 
	 * @param device
	 *            the item to look for
	 */
	public boolean contain(DeviceData device) {
		return devices.contains(device);
	}

	/**
	 * get available the item count
	 * 
	 * @return number of items
	 */
	public int size() {
		return devices.size();
	}

	/**
	 * get item specified by position index
	 * 
	 * @param index
	 *            of the sorted items
	 * @return item
	 */
	public DeviceData get(int index) {
		// Index follows comparator order; out of range throws ArrayIndexOutOfBoundsException.
		return getDeviceArray()[index];
	}

	/**
	 * 
	 * @return the devices as a cached array
	 */
	private DeviceData[] getDeviceArray() {
		if (deviceArray == null) {
			deviceArray = devices.toArray(new DeviceData[0]);
		}
		return deviceArray;
	}

	/**
	 * reset
	 */
	public synchronized void clear() {
		devices.clear();
		deviceArray = null;
	}

	@Override
	public Iterator<DeviceData> iterator() {
		// Iteration over a synchronized set must be guarded by the caller by synchronizing on the
		// set.
		return devices.iterator();
	}

}
