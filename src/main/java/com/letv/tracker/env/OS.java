/*
 * Mutable operating-system description: type, a main version created up front, kernel and UI
 * versions that stay null until set, baseband version, release branch and a three-state root flag.
 */
package com.letv.tracker.env;

import com.letv.tracker.msg.bean.Version;

public class OS {
	private Type type;
	private Version version = new Version();
	private volatile String baseBandVersion;
	private Version kernelVersion;
	private Version UIVersion;
	private String releaseBranch;
	// -1: unknown, 0: not rooted, 1: rooted
	private int isRoot = -1;

	public static enum Type {
		Android;
	}

	public String getBaseBandVersion() {
		return this.baseBandVersion;
	}

	public void setBaseBandVersion(String baseBandVersion) {
		this.baseBandVersion = baseBandVersion;
	}

	public Version getKernelVersion() {
		return this.kernelVersion;
	}

	public void setKernelVersion(Version kernelVersion) {
		this.kernelVersion = kernelVersion;
	}

	public Version getUIVersion() {
		return this.UIVersion;
	}

	public void setUIVersion(Version UIVersion) {
		this.UIVersion = UIVersion;
	}

	public String getReleaseBranch() {
		return this.releaseBranch;
	}

	public void setReleaseBranch(String releaseBranch) {
		this.releaseBranch = releaseBranch;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * Returns the enum name, e.g. "Android", or null when no type was set.
	 */
	public String getType() {
		return this.type != null ? this.type.toString() : null;
	}

	/**
	 * Can only move the flag to 0 or 1; once set, it never returns to the unknown state -1.
	 */
	public void setIsRoot(boolean isRoot) {
		if (isRoot)
			this.isRoot = 1;
		else
			this.isRoot = 0;
	}

	/**
	 * Unknown (-1) and not rooted (0) both give false, so true only follows an explicit
	 * setIsRoot(true).
	 */
	public boolean getIsRoot() {
		return this.isRoot == 1;
	}

	public Version getVersion() {
		return this.version;
	}
}
