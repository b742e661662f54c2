/*
 * Static holder of the bridge address, shared between the service and the pages, plus an exists
 * check that accepts null.
 */
package com.letv.discovery.util;

import java.io.File;

/**
 * Where the phone's SMB bridge (SmbService) listens: SmbService sets ip (the Wi-Fi address) and
 * port when its server is up, and SmbContentView builds the play URLs from them.
 */
public class FileUtil {
	public static String ip;
	public static int port;

	public static boolean exists(String path) {
		// A null path gives false instead of throwing.
		return path != null && new File(path).exists();
	}
}
