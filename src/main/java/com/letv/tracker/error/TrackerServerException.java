/*
 * Tracker exception for server-side failures; the message-and-cause form joins both messages with
 * " # ", e.g. "fail # timeout".
 */
package com.letv.tracker.error;

public class TrackerServerException extends TrackerException {
	public TrackerServerException(String msg) {
		super(msg);
	}

	public TrackerServerException(String msg, Throwable cause) {
		// A null cause throws NullPointerException here.
		super(msg + " # " + cause.getMessage(), cause);
	}

	public TrackerServerException(Throwable cause) {
		super(cause);
	}
}
