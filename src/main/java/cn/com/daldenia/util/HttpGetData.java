/*
 * A static helper where every problem, from a bad URL to a timeout or a non-200 answer, is logged
 * and comes back as null, so callers need only a null check. The whole body is buffered before
 * decoding, which keeps UTF-8 characters split across reads intact.
 */
package cn.com.daldenia.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of a web API.
 */
public class HttpGetData {
	private static final String TAG = "HttpGetData";

	/** The body of a 200 answer as UTF-8 text; null on any other answer or failure. */
	public static String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows 10 s to connect and 15 s of silence while reading; exceeding either limit
			// throws, giving null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, url + " answered " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
