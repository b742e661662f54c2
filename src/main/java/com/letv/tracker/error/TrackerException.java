/*
 * Extends RuntimeException, so methods that throw it need no throws clause; the three constructors
 * take a message, a cause, or both.
 */
package com.letv.tracker.error;

/**
 * Unchecked failure of the tracker (build, send or record of a message).
 */
public class TrackerException extends RuntimeException {
	public TrackerException(String msg) {
		super(msg);
	}

	public TrackerException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public TrackerException(Throwable cause) {
		super(cause);
	}
}
