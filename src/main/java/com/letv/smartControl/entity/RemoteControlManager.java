/*
 * Sends HTTP requests to the remote-control cloud with the account's uid and token as query
 * parameters, runs them one at a time on a shared background thread, reads the answer envelope
 * with Gson and posts success or failure to the main looper. init must run first, since until then
 * uid and token are empty.
 */
package com.letv.smartControl.entity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.letv.smartControl.http.NetworkRequestsUtil;
import com.letv.smartControl.http.RequestCallback;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the account's remote-control cloud: lists the account's TVs, sends a command to the
 * TV under control and uploads a picture for it. The account is the uid and token saved by
 * NetworkRequestsUtil.login. Requests run one after another off the main thread; the callback
 * gets onStart, then onSuccess (answer code 0) or onError, on the main thread, with the request
 * code QUERY, SEND_CMD or UPLOAD_MEDIA.
 */
public class RemoteControlManager {
	private static final String TAG = "RemoteControlManager";
	public static final String SERVER = "http://api.hdtv.tvvendor.example/iptv/api/remote/";
	public static final int QUERY = 0;
	public static final int SEND_CMD = 1;
	public static final int UPLOAD_MEDIA = 2;
	private static final int TIMEOUT = 10000;
	/**
	 * Static, so requests from every instance share one thread and run strictly in submission
	 * order.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String uid = "";
	private String token = "";

	public RemoteControlManager(Context context) {
		this.context = context;
	}

	/** Reads the account (uid, token) saved at login. */
	public void init() {
		if (context != null) {
			uid = NetworkRequestsUtil.getPerferencesForUID(context);
			token = NetworkRequestsUtil.getPerferencesForToken(context);
		}
	}

	/** GET devices: {"code":0,"data":{"device":[{"id","title","online","type"}]}}. */
	public void query(RequestCallback callback) {
		request(QUERY, SERVER + "devices?" + account(), null, callback);
	}

	/** POST command, body = the JSON command {"action","value"}, to the TV under control. */
	public void sendCMD(String json, RequestCallback callback) {
		// With no device under control the to parameter is sent empty.
		DeviceData device = Engine.getInstance().getCtrlDeviceData();
		String to = device == null ? "" : device.uuid;
		try {
			request(SEND_CMD, SERVER + "command?" + account() + "&to=" + enc(to),
					json.getBytes("UTF-8"), callback);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** POST upload, body = the file: {"code":0,"data":{"url":...}} gives where the TV gets it. */
	public void uploadMedia(final String path, final RequestCallback callback) {
		request(UPLOAD_MEDIA, SERVER + "upload?" + account() + "&name=" + enc(new File(path).getName()),
				new File(path), callback);
	}

	/**
	 * Both values are URL-encoded, so a token holding & or = cannot break the query.
	 */
	private String account() {
		return "uID=" + enc(uid) + "&token=" + enc(token);
	}

	private static String enc(String s) {
		try {
			// A null input is encoded as the empty string.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** body: null for GET, byte[] or File for POST. */
	private void request(final int code, final String url, final Object body,
			final RequestCallback callback) {
		if (callback != null) {
			// Runs on the caller's thread before the request is queued, unlike onSuccess and
			// onError.
			callback.onStart(code);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String answer = null;
				String error = null;
				try {
					answer = send(url, body);
				} catch (IOException e) {
					error = e.toString();
				}
				ResponseRemote rr = null;
				// A null answer means the HTTP call failed, and error already holds the exception
				// text.
				if (answer != null) {
					try {
						rr = new Gson().fromJson(answer, ResponseRemote.class);
					} catch (JsonSyntaxException e) {
						error = "bad answer: " + answer;
					}
					// Any non-zero code overrides the text, taking msg when present, else "code 7"
					// for code 7.
					if (rr != null && rr.code != 0) {
						error = rr.msg != null ? rr.msg : "code " + rr.code;
					}
				}
				LetvLog.d(TAG, url + " -> " + (error == null ? answer : error));
				final String result = answer;
				// An answer that parses to null, such as an empty body, fails as "empty answer"
				// though no exception occurred.
				final String failure = error != null ? error : (rr == null ? "empty answer" : null);
				// Results are delivered through the main looper in the order the requests ran.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback == null) {
							return;
						}
						if (failure == null) {
							callback.onSuccess(code, result);
						} else {
							callback.onError(code, failure);
						}
					}
				});
			}
		});
	}

	private static String send(String url, Object body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// A null body leaves the connection's default method, GET; any body makes it a POST.
			if (body != null) {
				InputStream in;
				long length;
				if (body instanceof File) {
					in = new FileInputStream((File) body);
					length = ((File) body).length();
					conn.setRequestProperty("Content-Type", "application/octet-stream");
				} else {
					in = new ByteArrayInputStream((byte[]) body);
					length = ((byte[]) body).length;
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				}
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				// Fixed-length mode sends the exact byte count as Content-Length and streams the
				// body instead of buffering it whole, which matters for large uploads.
				conn.setFixedLengthStreamingMode(length);
				OutputStream out = conn.getOutputStream();
				copy(in, out);
				in.close();
				out.close();
			}
			// Any status but 200 becomes an IOException, which request reports through onError,
			// for example "java.io.IOException: HTTP 500".
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			copy(in, answer);
			in.close();
			return answer.toString("UTF-8");
		} finally {
			// Runs even when sending or reading throws, so the connection is always released.
			conn.disconnect();
		}
	}

	/**
	 * Copies 8 KB at a time until read returns -1; it closes neither stream.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
