/*
 * A plain mutable record of one download, passed between Downloader, InfoDao and the pages; it
 * holds no logic beyond its defaults.
 */
package com.letv.downloader;

/**
 * One download task. path and htmlPath hold the text "null" when unset; the state is one of the
 * DOWNLOAD_ values, or 3 once finished.
 */
public class DownInfo {
	public static final int DOWNLOAD_WAITTING = 0;
	public static final int DOWNLOAD_WORKING = 1;
	public static final int DOWNLOAD_PAUSE = 2;
	public static final int DOWNLOAD_FINISHED = 3;

	/**
	 * Key of an unfinished task in InfoDao, and the base of the saved file name in Downloader.
	 */
	private String name;
	private String path = "null";
	private String picUrl;
	private String htmlPath = "null";
	/**
	 * Bytes saved so far; Downloader asks the server for the rest starting from here.
	 */
	private int done;
	/**
	 * Total length in bytes, 0 while the server has not given one.
	 */
	private int fileLen;
	/**
	 * Not stored in the database: queued tasks read back keep this default, and queryDone sets
	 * FINISHED.
	 */
	private int state = DOWNLOAD_WAITTING;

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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getHtmlPath() {
		return htmlPath;
	}

	public void setHtmlPath(String htmlPath) {
		this.htmlPath = htmlPath;
	}

	public int getDone() {
		return done;
	}

	public void setDone(int done) {
		this.done = done;
	}

	public int getFileLen() {
		return fileLen;
	}

	public void setFileLen(int fileLen) {
		this.fileLen = fileLen;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
