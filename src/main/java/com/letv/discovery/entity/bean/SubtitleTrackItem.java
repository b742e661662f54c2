/*
 * Describes one subtitle track, embedded or external by path, with a confidence score and a
 * multi-line text dump.
 */
package com.letv.discovery.entity.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SubtitleTrackItem implements Serializable {
	/**
	 * Reference points for confidence, which starts at BAD (0).
	 */
	public static final int BEST = 100;
	public static final int GOOD = 50;
	public static final int BAD = 0;
	/**
	 * Starts at -1 until a track id is set.
	 */
	public int trackId = -1;
	public int confidence = 0;
	public String title = "";
	public String codecType = "";
	public String language = "";
	public String path = "";
	public boolean embedded = false;
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		String ret = "trackId:" + trackId + "\n";
		ret += "confidence:" + confidence + "\n";
		ret += "title:" + title + "\n";
		ret += "codecType:" + codecType + "\n";
		ret += "language:" + language + "\n";
		ret += "path:" + path + "\n";
		ret += "embedded:" + embedded;
		return ret;
	}
}
