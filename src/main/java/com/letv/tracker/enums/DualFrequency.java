/*
 * Maps each frequency setting to the string id that getId returns.
 */
package com.letv.tracker.enums;

public enum DualFrequency {
	_2_4G("2.4g"),
	_4G("3g"),
	Auto("auto");
	
	private String id;
	
	private DualFrequency(String id) {
		this.id = id;
	}
	
	public String getId(){
		return this.id;
	}
}
