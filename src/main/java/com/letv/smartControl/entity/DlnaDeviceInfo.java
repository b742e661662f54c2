/*
 * Plain holder filled through setters with no checks, so any field may be null, and volume is kept
 * as text, not a number.
 */
package com.letv.smartControl.entity;

/**
 * A DLNA renderer of the old device lists: its renderer uuid and volume, and the UPnP udn and
 * name it was matched to.
 */
public class DlnaDeviceInfo {
	private String uuid;
	private String volume;
	private String udn;
	/**
	 * Set on its own; nothing here derives it from udn or name.
	 */
	private String nameWithUdn;
	private String name;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getUdn() {
		return udn;
	}

	public void setUdn(String udn) {
		this.udn = udn;
	}

	public void setNameWithUdn(String nameWithUdn) {
		this.nameWithUdn = nameWithUdn;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
