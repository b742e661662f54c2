/*
 * Names the music player's play modes, each carrying the text sent for it.
 */
package com.letv.tracker.enums;

/**
 * Play modes of the music player; the value sent is toString(), i.e. the id.
 */
public enum MusicPlayMode {
	Order("order"),
	Repeat("repeat"),
	RepeatOne("repeat_one"),
	Shuffle("shuffle");

	/**
	 * Set once by the constructor; toString returns it instead of the constant's name.
	 */
	private String id;

	private MusicPlayMode(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
