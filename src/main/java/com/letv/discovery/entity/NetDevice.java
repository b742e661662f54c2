/*
 * Carries one network device in memory, mirroring a row of the device table: name, type, host,
 * port, user, password, connection type, last-use time and use count. It can also hold a UPnP
 * device handle. It implements Serializable, and compareTo orders devices by last-use time.
 */
package com.letv.discovery.entity;

import java.io.Serializable;

import org.cybergarage.upnp.Device;

/**
 * 网络设备
 *
 */
public class NetDevice implements Comparable, java.io.Serializable {
	private String deviceName;
	private String deviceType;
	private String deviceHost;
	private String devicePort;
	private String connectType;
	private String deviceUser, devicePassward;
	private long operatTime;
	private int operatCount;
	/**
	 * Set only by the ten-argument constructor or setDlnaDevice; it stays null for devices built
	 * from the stored fields alone.
	 */
	private org.cybergarage.upnp.Device dlnaDevice;

	public NetDevice() {
	}

	/**
	 * Delegates the stored fields to the nine-argument constructor, then attaches the UPnP device.
	 */
	public NetDevice(String devName, String devType, String devIP, String devPort, String devUser, String devPwd, String conType, long operTime, int operCnt, Device dmpDevice) {
		this(devName, devType, devIP, devPort,devUser,devPwd, conType, operTime, operCnt);
		this.dlnaDevice = dmpDevice;
	}

	public NetDevice(String devName, String devType, String devIP, String devPort, String devUser, String devPwd, String conType, long operTime, int operCnt) {
		this.deviceName = devName;
		this.deviceType = devType;
		this.deviceHost = devIP;
		this.devicePort = devPort;
		this.deviceUser = devUser;
		this.devicePassward = devPwd;
		this.connectType = conType;
		this.operatTime = operTime;
		this.operatCount = operCnt;
	}

	public org.cybergarage.upnp.Device getDlnaDevice() {
		return dlnaDevice;
	}

	public void setDlnaDevice(org.cybergarage.upnp.Device dlnaDevice) {
		this.dlnaDevice = dlnaDevice;
	}

	public String getDeviceUser() {
		return deviceUser;
	}

	public void setDeviceUser(String deviceUser) {
		this.deviceUser = deviceUser;
	}

	public String getDevicePassward() {
		return devicePassward;
	}

	public void setDevicePassward(String devicePassward) {
		this.devicePassward = devicePassward;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceHost() {
		return deviceHost;
	}

	public void setDeviceHost(String deviceHost) {
		this.deviceHost = deviceHost;
	}

	public String getDevicePort() {
		return devicePort;
	}

	public void setDevicePort(String devicePort) {
		this.devicePort = devicePort;
	}

	public String getConnectType() {
		return connectType;
	}

	public void setConnectType(String connectType) {
		this.connectType = connectType;
	}

	public long getOperatTime() {
		return operatTime;
	}

	public void setOperatTime(long operatTime) {
		this.operatTime = operatTime;
	}

	public int getOperatCount() {
		return operatCount;
	}

	public void setOperatCount(int operatCount) {
		this.operatCount = operatCount;
	}

	/**
	 * Orders ascending by operatTime, so sorting puts the oldest use first, the reverse of
	 * DBHelper.query. Example: a device at 100 compared with one at 200 gives -1, and equal times
	 * give 0. Passing anything other than a NetDevice throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) {
		NetDevice other = (NetDevice) another;
		return operatTime < other.operatTime ? -1 : operatTime == other.operatTime ? 0 : 1;
	}
}
