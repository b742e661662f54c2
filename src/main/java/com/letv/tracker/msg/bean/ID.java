/*
 * Wraps one id string, set once by the constructor and never changed.
 */
package com.letv.tracker.msg.bean;

/**
 * Id of a reported error or log, handed back to listeners.
 */
public class ID {
	private final String id;

	public ID(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
