/*
 * Base class whose empty callbacks a caller overrides; the clients build a Runnable for one of
 * them and hand it to deliver. The constructor captures the looper of the creating thread, so the
 * thread that creates the handler decides where asynchronous results arrive.
 */
package com.synenix.utils.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Outcome of one request: exactly one of the callbacks is called, unless the request is
 * cancelled. An asynchronous request reports on the looper of the thread that made the handler,
 * where there is one.
 */
public class JsonHttpResponseHandler {
	private int packid = 0;
	private final Handler handler;

	public JsonHttpResponseHandler() {
		Looper looper = Looper.myLooper();
		// When created on a thread without a looper, such as a plain worker thread, the handler is
		// null and results run on the HTTP worker thread.
		handler = looper != null ? new Handler(looper) : null;
	}

	/** The answer, a JSON object, came with status 200. */
	public void onSuccess(JSONObject response) {
	}

	public void onConnectFailed() {
	}

	public void onTimeOut() {
	}

	/** The answer was not status 200 or not a JSON object. */
	public void onDataInValid() {
	}

	public void setPackid(int packid) {
		this.packid = packid;
	}

	public int getPackid() {
		return packid;
	}

	void deliver(Runnable callback, boolean synchronous) {
		// A synchronous post runs the callback at once on the caller's thread, even if a looper
		// was captured.
		if (!synchronous && handler != null) {
			handler.post(callback);
		} else {
			callback.run();
		}
	}
}
