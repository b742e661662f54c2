/*
 * Records one named action with its time, an optional description and name-value props added one
 * by one.
 */
package com.letv.tracker.msg.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One named action with the time it happened (stamped at creation), a description and props.
 */
public class Action {
	private final long time;
	private final String action;
	private String des;
	private Map<String, String> props;

	public Action(String action) {
		// The time is taken when the object is made, not when it is reported.
		this.time = System.currentTimeMillis();
		this.action = action;
	}

	public long getTime() {
		return time;
	}

	public String getAction() {
		return action;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void addProp(String name, String value) {
		// The map is made on the first add; a repeated name replaces the earlier value.
		if (props == null) {
			props = new HashMap<String, String>();
		}
		props.put(name, value);
	}

	/** Null while no prop was added. */
	public Map<String, String> getProps() {
		// The live map is returned, so a caller's changes show up in this action.
		return props;
	}
}
