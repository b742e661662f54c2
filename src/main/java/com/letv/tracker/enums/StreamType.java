/*
 * Names a video's bit streams, each carrying the text sent for it.
 */
package com.letv.tracker.enums;

/**
 * Bit streams of a video; the value sent is toString(), i.e. the id.
 */
public enum StreamType {
	Smooth("350"),
	Standard("1000"),
	High("1300"),
	Super("720p"),
	FullHD("1080p");

	/**
	 * Set once per constant; toString returns it, not the Java name.
	 */
	private String id;

	private StreamType(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
