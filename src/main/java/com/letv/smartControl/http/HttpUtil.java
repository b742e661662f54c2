/*
 * doGet, doPost and doGet2 all go through request, which opens one connection, reads the whole
 * body into memory and decodes it with the caller's charset; every failure is logged before the
 * null is returned, so callers only check for null.
 */
package com.letv.smartControl.http;

import com.letv.smartControl.tools.LetvLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests that return the answer's body decoded with the given charset, or null when
 * the request fails or the status is not 200. A timeout of 0 waits without limit.
 */
public class HttpUtil {
	private static final String TAG = "HttpUtil";
	/**
	 * doGet2 uses this 10-second limit for both connecting and reading.
	 */
	private static final int DEFAULT_TIMEOUT = 10000;

	public static String doGet(String url, String charset, int timeout) {
		return request("GET", url, charset, timeout);
	}

	/** POST with the parameters in the URL and an empty body. */
	public static String doPost(String url, String charset, int timeout) {
		return request("POST", url, charset, timeout);
	}

	public static String doGet2(String url, String charset) {
		return request("GET", url, charset, DEFAULT_TIMEOUT);
	}

	private static String request(String method, String url, String charset, int timeout) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				// Declares a zero-length body and closes the stream at once, which sends the POST
				// with Content-Length 0.
				conn.setFixedLengthStreamingMode(0);
				conn.getOutputStream().close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LetvLog.e(TAG, method + " " + url + " -> " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			// An unknown charset name throws UnsupportedEncodingException, an IOException, so it
			// too ends in null.
			return out.toString(charset);
		} catch (IOException e) {
			LetvLog.e(TAG, method + " " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				// Released on every path, including the early return for a bad status.
				conn.disconnect();
			}
		}
	}
}
