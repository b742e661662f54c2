/*
 * Maps each touch operation to its string id; DoubleClick reports "double_click".
 */
package com.letv.tracker.enums;

public enum Operation {
	Click("click"),
	Slide("slide"),
	Drag("drag"),
	DoubleClick("double_click");
	
	private String id;
	
	public String getId() {
		return id;
	}

	private Operation(String id) {
		this.id = id;
	}

}
