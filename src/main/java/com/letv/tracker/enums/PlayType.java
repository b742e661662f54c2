/*
 * Maps each playback type to its string id; OnDemand reports "demand".
 */
package com.letv.tracker.enums;

public enum PlayType {
	OnDemand("demand"),
	Live("live"),
	Carousels("carousels"),
	Cache("cache"),
	Local("local");
	
	private String id;
	
	private PlayType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
	
}
