/*
 * Immutable pair of a location mode and a path that InitRes uses to say where resources are read
 * from.
 */
package com.synenix.sdk.helper;

public class ResPath {

	public enum ResPathMode {

		ASSETS,

		RESOURCES, 
		
		SDCARD
	};

	/**
	 * The constructor always overwrites this default.
	 */
	private ResPathMode mode = ResPathMode.RESOURCES;

	private String path = null;

	public ResPath(ResPathMode newMode, String newPath) {
		mode = newMode;
		path = newPath;
	}

	public ResPathMode getMode() {
		return mode;
	}

	public String getPath() {
		return path;
	}

}
