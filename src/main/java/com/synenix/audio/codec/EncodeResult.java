/*
 * Holds the bytes that one encoder call produced; getAudio returns null until setAudio stores an
 * array.
 */
package com.synenix.audio.codec;

/**
 * Output of an encoder call: the encoded audio, set by the native encoder.
 */
public class EncodeResult {
	private byte[] audio = null;

	public byte[] getAudio() {
		return audio;
	}

	public void setAudio(byte[] audio) {
		this.audio = audio;
	}
}
