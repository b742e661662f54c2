/*
 * Plain holder for one play-setting entry, filled through its setters; only state and areaName are
 * read back, and state is read through getState rather than an is-getter.
 */
package com.letv.remotecontrol.util;

/**
 * One entry of the play settings list: a site (areaName, matched against play URLs), whether it
 * may be played in the app (state) and the user agent to use.
 */
public class IfacePlaySettingItem {
	private String name;
	private boolean state;
	private String areaName;
	private String UA;
	private String code;

	public void setName(String name) {
		this.name = name;
	}

	public boolean getState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setUA(String UA) {
		this.UA = UA;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
