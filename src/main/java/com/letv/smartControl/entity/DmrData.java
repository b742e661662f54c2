/*
 * Holder filled through setters with no checks, so every field keeps whatever string the device
 * search passes, null included, and volume stays text.
 */
package com.letv.smartControl.entity;

/**
 * A DLNA renderer matched to a UPnP TV during the device search.
 */
public class DmrData {
	private String uuid;
	private String volume;
	private String devUdn;
	private String devStr;
	private String devName;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public void setDevUdn(String devUdn) {
		this.devUdn = devUdn;
	}

	public void setDevStr(String devStr) {
		this.devStr = devStr;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}
}
