/*
 * A fixed, case-insensitive table from extension to MIME type. A static block fills it once when
 * the class loads, and afterwards it is only read. FileCategoryHelper goes only by the family
 * before the slash (audio, video, image), so the family an extension is given decides its
 * category.
 */
package com.letv.discovery.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME type of a file extension, for the audio, video and image files the share browser shows
 * (android.webkit.MimeTypeMap is not used: it is empty off a device).
 */
public class MimeUtils {
	/**
	 * Keys are lower-case extensions without the dot; adding the same extension twice would keep
	 * the later type.
	 */
	private static final Map<String, String> TYPES = new HashMap<String, String>();

	/**
	 * Maps each extension given to the one type.
	 */
	private static void add(String type, String... exts) {
		for (String e : exts) {
			TYPES.put(e, type);
		}
	}

	static {
		add("audio/mpeg", "mp3", "mpga");
		add("audio/x-wav", "wav");
		add("audio/x-ms-wma", "wma");
		add("audio/aac", "aac");
		add("audio/mp4", "m4a");
		add("audio/ogg", "ogg", "oga");
		add("audio/flac", "flac");
		add("audio/ape", "ape");
		add("audio/amr", "amr");
		add("audio/midi", "mid", "midi");
		add("video/mp4", "mp4", "m4v", "f4v");
		add("video/3gpp", "3gp");
		add("video/x-matroska", "mkv");
		add("video/x-msvideo", "avi");
		add("video/x-ms-wmv", "wmv");
		add("video/x-ms-asf", "asf");
		add("video/x-flv", "flv");
		add("video/quicktime", "mov");
		add("video/mpeg", "mpg", "mpeg", "vob");
		add("video/mp2ts", "ts", "m2ts");
		add("video/webm", "webm");
		add("video/vnd.rn-realvideo", "rm", "rmvb");
		add("image/jpeg", "jpg", "jpeg");
		add("image/png", "png");
		add("image/gif", "gif");
		add("image/bmp", "bmp");
		add("image/webp", "webp");
	}

	/** The type of an extension given without the dot, in any case; null when unknown. */
	public static String guessMimeTypeFromExtension(String extension) {
		// Example: "MKV" is lowered to "mkv" and gives video/x-matroska. "txt" is not in the table
		// and gives null.
		return extension == null ? null : TYPES.get(extension.toLowerCase(Locale.US));
	}
}
