/*
 * Describes where engine resources live: a map from each added path to a new name, plus a ResPath
 * that defaults to ASSETS with an empty path. InitHelper passes it to ResLoader to read the data.
 */
package com.synenix.sdk.helper;

import java.util.HashMap;
import java.util.Map;

public class InitRes {

	private Map<String, String> resData = null;

	private ResPath resPath = new ResPath(ResPath.ResPathMode.ASSETS, "");

	public InitRes() {
		resData = new HashMap<String, String>();
	}

	/**
	 * Adding the same path twice replaces its earlier name.
	 */
	public void addRes(String path, String newName) {
		resData.put(path, newName);
	}
	
	public Map<String, String> getResData() {
		return resData;
	}

	public ResPath getResPath() {
		return resPath;
	}

	public void setResPath(ResPath resPath) {
		this.resPath = resPath;
	}
}
