/*
 * Maps each user category to the lowercase string id that getId returns.
 */
package com.letv.tracker.enums;

public enum UserType {
	Male("male"),
	Female("female"),
	Child("child");
	private String id;

	private UserType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
