/*
 * Lists the causes of a playback buffer event, each with the camel-case string id that getId
 * returns.
 */
package com.letv.tracker.enums;

public enum BufferCause {
	BlockNormalPlay("blockNormalPlay"),
	InitPlay("initPlay"),
	Drag("drag"),
	SwitchStation("switchStation"),
	SwitchBitStream("switchBitStream");
	
	private String id;
	public String getId() {
		return id;
	}

	private BufferCause(String id) {
		this.id = id;
	}
}
