/*
 * Reports tracker failures to a remote endpoint by HTTP GET, gated by the Agnes send checks:
 * restarts and server errors need canSendMedium, and init failures need canSendHigh. Restart and
 * init reports run on a new thread, while server reports send on the caller's thread. Send
 * failures are only logged.
 */
package com.letv.tracker.error;

import java.net.URLEncoder;

import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.util.ConnectionUtil;
import com.letv.tracker.util.TrackerLog;

public class ExceptionHandler {
	protected static final String AGNES_HOME = "http://tracker-report.example/agnes_home/report";
	private static final String TAG = "AgnesService_ExceptionHandler";

	/**
	 * Sends the bootup id in the "imei" parameter; values are URL-encoded as UTF-8, so a message with
	 * '&' or spaces arrives intact.
	 */
	private static void reportException(String type, String msg) {
		// Reads the id from the shared Agnes environment; String.valueOf below turns a null id
		// into the text "null".
		String sid = Agnes.getInstance().getEnv().getBootup().getId();
		try {
			ConnectionUtil.sendGet("http://tracker-report.example/agnes_home/report",
					String.format("imei=%s&type=%s&msg=%s", new Object[]{
							URLEncoder.encode(String.valueOf(sid), "UTF-8"),
							URLEncoder.encode(String.valueOf(type), "UTF-8"),
							URLEncoder.encode(String.valueOf(msg), "UTF-8")}));
		} catch (Exception e) {
			// Any exception from the send is logged and swallowed, so it doesn't reach the caller.
			TrackerLog.error(TAG, "", "Send exception failed");
		}
	}

	public static void agnesRestarted() {
		if (Agnes.getInstance().canSendMedium())
			new Thread(new Runnable() {
				public void run() {
					ExceptionHandler.reportException("AgnesException", "agnes restart abnormal");
				}
			}).start();
	}

	/**
	 * msg is final so the anonymous Runnable can capture it.
	 */
	public static void initEnvFailed(final String msg) {
		if (Agnes.getInstance().canSendHigh())
			new Thread(new Runnable() {
				public void run() {
					ExceptionHandler.reportException("AgnesException", "agnes init failed : " + msg);
				}
			}).start();
	}

	/**
	 * Sends synchronously, so the caller waits until the GET finishes.
	 */
	public static void serverAbnormal(String msg) {
		if (Agnes.getInstance().canSendMedium())
			reportException("ServerException", msg);
	}
}
