/*
 * Carries a controllable device between screens as a Parcelable and keys it in lists and sets by
 * uuid: compareTo, equals and hashCode look only at uuid, ignoring case, so two entries with the
 * same uuid but different names or addresses count as one device.
 */
package com.letv.smartControl.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV (or room member) the phone can control. Two entries are the same device when their uuids
 * are equal, ignoring case; compareTo orders by uuid, an entry without uuid first.
 */
public class DeviceData implements Parcelable, Comparable<DeviceData> {
	public String uuid;
	public String name;
	public String displayName;
	public String ip;
	public String port;
	public String gip;
	public String gport;
	public String type;
	public String devUdn;
	public String deviceId;
	public String userName;
	public boolean isUpnp;
	public boolean isUpnpDevice;
	public boolean isController;
	public int level;

	public DeviceData() {
	}

	/** A C1S TV: its udn or uuid carries "c1s". */
	public boolean isC1s() {
		// Case-sensitive: a uuid "tv-c1s-01" matches, "TV-C1S-01" does not.
		return (devUdn != null && devUdn.startsWith("uuid:c1s"))
				|| (uuid != null && uuid.contains("c1s"));
	}

	/** A TV of another maker, linked by IP: its udn starts with "uuid:other". */
	public boolean isCommonUpnpDevice() {
		return devUdn != null && devUdn.startsWith("uuid:other");
	}

	@Override
	public int compareTo(DeviceData another) {
		if (another == null) {
			return 1;
		}
		// Two entries without uuid compare equal; when only one lacks it, that one sorts first, so
		// null comes before "a".
		if (uuid == null || another.uuid == null) {
			return uuid == another.uuid ? 0 : (uuid == null ? -1 : 1);
		}
		return uuid.compareToIgnoreCase(another.uuid);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DeviceData && compareTo((DeviceData) o) == 0;
	}

	@Override
	public int hashCode() {
		// Lower-cased to match the case-ignoring equals: "ABC" and "abc" are equal and hash alike,
		// and every entry without uuid hashes to 0.
		return uuid == null ? 0 : uuid.toLowerCase().hashCode();
	}

	@Override
	public String toString() {
		return "DeviceData[" + displayName + ", " + name + ", " + uuid + ", " + devUdn + ", " + ip + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads in exactly this order, eleven strings and then four ints; a new
		// field has to go at the same place in both.
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(displayName);
		dest.writeString(ip);
		dest.writeString(port);
		dest.writeString(gip);
		dest.writeString(gport);
		dest.writeString(type);
		dest.writeString(devUdn);
		dest.writeString(deviceId);
		dest.writeString(userName);
		// Booleans travel as the ints 1 or 0, and the reader takes only 1 as true.
		dest.writeInt(isUpnp ? 1 : 0);
		dest.writeInt(isUpnpDevice ? 1 : 0);
		dest.writeInt(isController ? 1 : 0);
		dest.writeInt(level);
	}

	public static final Parcelable.Creator<DeviceData> CREATOR = new Parcelable.Creator<DeviceData>() {
		@Override
		public DeviceData createFromParcel(Parcel in) {
			DeviceData d = new DeviceData();
			d.uuid = in.readString();
			d.name = in.readString();
			d.displayName = in.readString();
			d.ip = in.readString();
			d.port = in.readString();
			d.gip = in.readString();
			d.gport = in.readString();
			d.type = in.readString();
			d.devUdn = in.readString();
			d.deviceId = in.readString();
			d.userName = in.readString();
			d.isUpnp = in.readInt() == 1;
			d.isUpnpDevice = in.readInt() == 1;
			d.isController = in.readInt() == 1;
			d.level = in.readInt();
			return d;
		}

		@Override
		public DeviceData[] newArray(int size) {
			return new DeviceData[size];
		}
	};
}
