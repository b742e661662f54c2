/*
 * Gives the MD5 text of a string by passing it unchanged to MD5.toMd5.
 */
package com.letv.remotecontrol.util.FLVCD;

import com.letv.smartControl.tools.MD5;

/**
 * The key of a parse request: the same MD5 as MD5.toMd5.
 */
public class GenerateMD5 {
	public static String getMD5(String text) {
		return MD5.toMd5(text);
	}
}
