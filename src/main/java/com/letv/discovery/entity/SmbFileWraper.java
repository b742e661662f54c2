/*
 * A plain mutable holder with no logic: each getter returns what the matching setter stored. Until
 * set, the strings are null, size is 0 and dirctory is false.
 */
package com.letv.discovery.entity;

/**
 * One entry of a share folder listing (jcifs SmbFile's values, kept so the list outlives the
 * connection). path is the full "smb://" URL.
 */
public class SmbFileWraper {
	private String name;
	private String path;
	/**
	 * parent is kept as given; nothing here derives it from path.
	 */
	private String parent;
	private long size;
	private boolean dirctory;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public boolean isDirctory() {
		return dirctory;
	}

	public void setDirctory(boolean dirctory) {
		this.dirctory = dirctory;
	}
}
