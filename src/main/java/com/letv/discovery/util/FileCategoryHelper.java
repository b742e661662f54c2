/*
 * Sorts a path into a FileCategory by the text after its last dot. The MIME family from MimeUtils
 * decides first, then the fixed checks for apk and documents.
 */
package com.letv.discovery.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileCategoryHelper {

	public enum FileCategory {
		Music, Video, Picture, Apk, Doc, Other
	}

	private static final List<String> DOCS = Arrays.asList("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf");

	/** The category of a file by the extension of its path. */
	public static FileCategory getCategoryFromPath(String path) {
		int dot = path.lastIndexOf('.');
		// A dot before the last slash belongs to a folder name: "a.b/c" gives Other.
		if (dot < 0 || dot < path.lastIndexOf('/')) {
			return FileCategory.Other;
		}
		// Example: "x/Song.MP3" gives "mp3", then audio/mpeg, so Music. A trailing dot gives "",
		// which matches nothing and ends as Other.
		String ext = path.substring(dot + 1).toLowerCase(Locale.US);
		String type = MimeUtils.guessMimeTypeFromExtension(ext);
		if (type != null) {
			if (type.startsWith("audio")) {
				return FileCategory.Music;
			} else if (type.startsWith("video")) {
				return FileCategory.Video;
			} else if (type.startsWith("image")) {
				return FileCategory.Picture;
			}
		}
		if (ext.equals("apk")) {
			return FileCategory.Apk;
		}
		// Document extensions are looked at only when the MIME lookup gave no audio, video or
		// image type.
		return DOCS.contains(ext) ? FileCategory.Doc : FileCategory.Other;
	}
}
