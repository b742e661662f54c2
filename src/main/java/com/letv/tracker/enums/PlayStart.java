/*
 * Maps how playback started, automatic or manual, to its string id.
 */
package com.letv.tracker.enums;

public enum PlayStart {
	Auto("auto"),
	Manual("manual");
	
	private String id;
	private PlayStart(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}

}
