/*
 * Uploads new rows of three local tables, one table at a time, on a worker thread started for each
 * start command. For each table, postTable reads from private preferences the last "at" value
 * already posted, collects later rows from the DBHelper cursor into JSON and hands the body to
 * post. Only a 200 answer moves the stored mark forward, so a failed upload is sent again in full
 * next time. The service stops itself with its start id once every table is done.
 */
package com.letv.smartControl.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.IBinder;
import android.provider.Settings;

import cn.com.daldenia.util.DBHelper;

import com.letv.smartControl.tools.LetvLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the usage statistics (the startupsTbl, loginsTbl and pushesTbl rows) to the statistics
 * server: for each table one POST of {"device","table","rows":[{column: value}]} with the rows
 * newer (column "at") than the last ones the server took. Runs once per start.
 */
public class LogPostService extends Service {
	private static final String TAG = "LogPostService";
	public static final String POST_URL = "http://api.hdtv.tvvendor.example/iptv/api/stats/upload";
	private static final String[] TABLES = { "startupsTbl", "loginsTbl", "pushesTbl" };
	/**
	 * Preferences file holding one long per table name: the largest "at" the server has accepted,
	 * or 0 before the first upload.
	 */
	private static final String PREFS = "LogPostService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread("LogPostService") {
			@Override
			public void run() {
				for (String table : TABLES) {
					postTable(table);
				}
				// stopSelf(startId) stops the service only if no later start has arrived, so a
				// newer run is not cut short.
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	private void postTable(String table) {
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		long posted = prefs.getLong(table, 0);
		long newest = posted;
		JSONArray rows = new JSONArray();
		Cursor c = DBHelper.getInstance(getApplicationContext()).query(table);
		if (c == null) {
			return;
		}
		try {
			int atIndex = c.getColumnIndex("at");
			while (c.moveToNext()) {
				long at;
				try {
					at = atIndex < 0 ? 0 : Long.parseLong(c.getString(atIndex));
				} catch (NumberFormatException e) {
					LetvLog.e(TAG, "bad time in " + table + ": " + e.getMessage());
					continue;
				}
				// Example: with a stored mark of 100 and rows at 90, 120 and 150, the rows at 120
				// and 150 are sent and newest ends at 150. A table without an "at" column gives at
				// 0, which never exceeds the mark, so none of its rows are sent.
				if (at <= posted) {
					continue;
				}
				JSONObject row = new JSONObject();
				for (int i = 0; i < c.getColumnCount(); i++) {
					row.put(c.getColumnName(i), c.getString(i));
				}
				rows.put(row);
				newest = Math.max(newest, at);
			}
		} catch (JSONException e) {
			LetvLog.e(TAG, e.toString());
		} catch (NumberFormatException e) {
			LetvLog.e(TAG, "bad time in " + table + ": " + e.getMessage());
		} finally {
			c.close();
		}
		if (rows.length() == 0) {
			return;
		}
		try {
			JSONObject body = new JSONObject();
			body.put("device", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
			body.put("table", table);
			body.put("rows", rows);
			if (post(body.toString())) {
				// commit writes synchronously on the worker thread before the next table is read.
				prefs.edit().putLong(table, newest).commit();
				LetvLog.d(TAG, table + ": " + rows.length() + " rows posted");
			}
		} catch (JSONException e) {
			LetvLog.e(TAG, e.toString());
		}
	}

	private boolean post(String json) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(POST_URL).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			byte[] bytes = json.getBytes("UTF-8");
			// The fixed length is the UTF-8 byte count, which is larger than the char count for
			// non-ASCII text.
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// Any other status, even another 2xx, counts as a failure and leaves the stored mark
			// unchanged.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			LetvLog.e(TAG, "post failed: " + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
