/*
 * Mutable network state in which one active-type code drives the connectivity checks and the type
 * name; the IP address, wifi name and active-type fields are volatile, so a write on one thread is
 * visible to later reads on another.
 */
package com.letv.tracker.env;

public class Network {
	private volatile String ipAddress;
	private String macAdd;
	private String bbsid;
	private volatile String wifiName;
	// -1: none, 0: mobile, 1: wifi
	private volatile int activeNetType = -1;

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return this.ipAddress;
	}

	public void setMacAddress(String mac) {
		this.macAdd = mac;
	}

	public String getMacAddress() {
		return this.macAdd;
	}

	public void setBBSID(String bbsid) {
		this.bbsid = bbsid;
	}

	public String getBBSID() {
		return this.bbsid;
	}

	public void setWifiName(String wifi) {
		this.wifiName = wifi;
	}

	public String getWifiName() {
		return this.wifiName;
	}

	public boolean isWifiConnected() {
		return this.activeNetType == 1;
	}

	public boolean isMobileConnected() {
		return this.activeNetType == 0;
	}

	/**
	 * True only for codes 0 and 1; -1 and any other code count as no network.
	 */
	public boolean isNetworkAvaiable() {
		return (this.activeNetType == 0) || (this.activeNetType == 1);
	}

	/**
	 * Maps 1 to "WIFI", 0 to "MOBILE" and -1 to null; any other code, e.g. 2, falls to "UNKNOWN".
	 */
	public String getNetworkType() {
		String networkType;
		switch (this.activeNetType) {
			case 1:
				networkType = "WIFI";
				break;
			case 0:
				networkType = "MOBILE";
				break;
			case -1:
				networkType = null;
				break;
			default:
				networkType = "UNKNOWN";
		}

		return networkType;
	}

	/**
	 * No range check: any int is stored, and anything other than -1, 0 or 1 later reads as
	 * "UNKNOWN".
	 */
	public void setActiveNetworkType(int type) {
		this.activeNetType = type;
	}

	public int getLastActiveNetworkType() {
		return this.activeNetType;
	}
}
