/*
 * Plain bean with no checks: versionCode stays 0 and the strings null until their setters run.
 */
package com.letv.smartControl.entity;

/**
 * The update server's answer: the newest version and where its APK is.
 */
public class UpdateData {
	/**
	 * An int, so it can be compared numerically with the installed version's code.
	 */
	private int versionCode;
	private String versionName;
	private String url;
	private String description;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
