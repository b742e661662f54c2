/*
 * getMembers and getDeviceMembers read and write one field, so setting either replaces what both
 * return; the list is kept as passed, not copied, and is null until set.
 */
package com.letv.smartControl.entity;

import java.util.List;

/**
 * The server's reply that lists the devices of a room (r_init, refresh) or of an account. The
 * room replies write it as members and the adapters read it as device members: one list under
 * both names.
 */
public class InitServer2Client {
	private String seq;
	private String act;
	private String key;
	private List<DeviceData> members;

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<DeviceData> getMembers() {
		return members;
	}

	public void setMembers(List<DeviceData> members) {
		this.members = members;
	}

	public List<DeviceData> getDeviceMembers() {
		return members;
	}

	public void setDeviceMembers(List<DeviceData> members) {
		this.members = members;
	}
}
