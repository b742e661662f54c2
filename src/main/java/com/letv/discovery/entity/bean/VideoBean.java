/*
 * Holds playback state for one video file: path, resume position, date, duration, selected audio
 * track and subtitle, and the list of available subtitle tracks.
 */
package com.letv.discovery.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频实体类
 * 
 */
@SuppressWarnings("serial")
public class VideoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String path;
	/**
	 * These numeric fields start at -1 until set.
	 */
	public int position = -1;
	public long date = -1;
	public int duration = -1;
	public String filename;
	public long id;
	public int audioTrack = -1;
	public String subtitle;
	public List<SubtitleTrackItem> subtitles;
	public String mimeType = "";

	/**
	 * Key strings equal to the field names; they are not final, so any code can reassign them.
	 */
	public static String PATH = "path";
	public static String POSITION = "position";
	public static String ID = "id";
	public static String FILENAME = "filename";
	public static String DATE = "date";
	public static String DURATION = "duration";
	public static String SUBTITLE = "subtitle";
	public static String AUDIOTRACK = "audioTrack";
	public static String MIMETYPE = "mimeType";
}
