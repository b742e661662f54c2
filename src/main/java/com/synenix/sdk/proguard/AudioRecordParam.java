/*
 * Fixed microphone settings for recording: 16000 Hz, mono, 16-bit PCM from the MIC source, exposed
 * through getters and never changed after construction. Only frameCount can be set, and it starts
 * at 0.
 */
package com.synenix.sdk.proguard;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Microphone settings: 16 kHz mono 16-bit PCM from the MIC source. The frame count is the mic mode
 * the caller chose.
 */
public class AudioRecordParam {
	private int sampleRate = 16000;
	private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private int audioSource = MediaRecorder.AudioSource.MIC;
	private int frameCount = 0;

	public int getSampleRate() {
		return sampleRate;
	}

	public int getChannelConfig() {
		return channelConfig;
	}

	public int getAudioFormat() {
		return audioFormat;
	}

	public int getAudioSource() {
		return audioSource;
	}

	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}
}
