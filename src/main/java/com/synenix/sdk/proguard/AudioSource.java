/*
 * Contract between AudioCapture and its audio inputs: start returns 0 on success, and read returns
 * the number of bytes placed.
 */
package com.synenix.sdk.proguard;

public interface AudioSource {
	public int getBufferSize();
	public int start(AudioRecordParam param);
	public int read(byte[] audioData, int offsetInBytes, int sizeInBytes);
	public void stop();
}
