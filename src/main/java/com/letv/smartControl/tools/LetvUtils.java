/*
 * Static helpers for screens: JSON and network checks, one shared progress dialog, toasts,
 * file-title trimming and key vibration.
 */
package com.letv.smartControl.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.widget.Toast;

import com.letv.smartControl.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvUtils {

	/**
	 * Holds the last shown dialog, and with it that dialog's context, until dismissProgressDialog
	 * clears it.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * true when the text parses as a JSON object.
	 */
	public static boolean checkIsJson(String json) {
		// Blank text is rejected before parsing; text holding a JSON array rather than an object
		// also gives false.
		if (json == null || json.trim().length() == 0) {
			return false;
		}
		try {
			new JSONObject(json);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * true when some network is connected.
	 */
	public static boolean isCanConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service and no active network both give false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * One progress dialog at a time; a new call replaces the one showing.
	 */
	public static void showProgressDialog(Context context, String msg, boolean cancelable) {
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Cleared even when the dialog is not showing, so a second dismiss does nothing.
			progressDialog = null;
		}
	}

	public static void showToast(int duration, String msg, Context context) {
		Toast.makeText(context, msg, duration).show();
	}

	/**
	 * Title shown for a pushed file: the last path segment without its extension; "" for an empty
	 * name.
	 */
	public static String setTitleName(String name) {
		if (name == null) {
			return "";
		}
		String title = name.substring(name.lastIndexOf('/') + 1);
		int dot = title.lastIndexOf('.');
		// dot > 0 keeps names that start with a dot: "/sdcard/a/b.c.mp4" gives "b.c" and ".hidden"
		// stays ".hidden"; a name with no slash is used whole.
		if (dot > 0) {
			title = title.substring(0, dot);
		}
		return title.trim();
	}

	/**
	 * Short vibration on a remote key, when the shake setting is on.
	 */
	public static void myshake(Context context) {
		// The 40 ms vibration runs only while Constants.IS_SHAKE is set.
		if (Constants.IS_SHAKE) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(40);
			}
		}
	}
}
