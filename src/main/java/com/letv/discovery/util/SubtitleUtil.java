/*
 * Holds subtitle weighting tables keyed by file extension and language tag, a comparator that
 * orders tracks by confidence, and a helper that strips a filename's last extension.
 */
package com.letv.discovery.util;

import com.letv.discovery.entity.bean.SubtitleTrackItem;

import java.util.Comparator;

public class SubtitleUtil {

	public static final String[] SUFFIX_S50 = {".ssa", ".ass", ".srt"};
	
	/**
	 * 后缀规则,权重分值
	 */
	public final static Object[][] SUFFIX = { 
		{ ".srt", 20 }, 
		{ ".lrc", 20 },
		{ ".ssa", 15 }, 
		{ ".ass", 15 }, 
		{ ".smi", 10 },
		{ ".sami", 10 }, 
		{ ".txt", 5 }, 
		{ ".sub", 1 } };
	
	/**
	 * 语言规则,权重分值
	 */
	public final static Object[][] LANGUAGE = { 
		{ ".chs", 20 }, 
		{ ".ch", 15 }, 
		{ ".cht", 10 }, 
		{ ".eng", 5 },
		{ "", 10 }, 
	};
	
	/**
	 * Sorts tracks by descending confidence, so higher confidence comes first; equal confidences
	 * compare as 0.
	 */
	public static class ComparatorScore implements Comparator<SubtitleTrackItem> {
		@Override
		public int compare(SubtitleTrackItem lhs, SubtitleTrackItem rhs) {
			int ret = 0;
			if (lhs.confidence > rhs.confidence) {
				ret = -1;
			} else if (lhs.confidence < rhs.confidence) {
				ret = 1;
			}
			return ret;
		}
	}
			
	/**
	 * Returns the text before the last dot, e.g. "movie.chs.srt" gives "movie.chs"; a name without
	 * a dot gives "".
	 */
	public static String getFilenameBody(String filename) {
		final int dot = filename.lastIndexOf('.');
		final String body;
		if (dot > -1 && dot < filename.length()) {
			body = filename.substring(0, dot);
		} else {
			body = "";
		}
		return body;
	}
	
	
	
}
