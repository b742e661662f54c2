package com.synenix.sdk.proguard;

/**
 * Holds VAD settings for VadSession; each setter silently keeps the old value when the new one is
 * out of range.
 */
public class VadConfig {
	public enum AudioFormat {
		AUDIO_FORMAT_PCM16K16BIT,
		AUDIO_FORMAT_PCM8K16BIT;
	}
	private AudioFormat audioFormat = AudioFormat.AUDIO_FORMAT_PCM16K16BIT;
	private int timeoutMs = 10000;//默认10s
    private int silenceMs = 500;//默认500ms
    private int sensitivity = 10;//默认值10,
    private boolean vadEnabled = true;

	public int getTimeoutMs() {
		return timeoutMs;
	}
	public AudioFormat getAudioFormat() {
		return audioFormat;
	}


	//Time for detection
	public void setTimeoutMs(int timeoutMs) {
		// Accepted range is 200 to 60000; VadSession turns it into 10 ms frames allowed before
		// speech must start.
		if (timeoutMs > 60 * 1000) {
			return;
		}
		if (timeoutMs < 200) {
			return;
		}
		this.timeoutMs = timeoutMs;
	}


	public void setVadEnabled(boolean vadEnabled) {
		this.vadEnabled = vadEnabled;
	}

	public boolean isVadEnabled() {
		return vadEnabled;
	}



	//time for end detect delay after vad detected
	public int getSilenceMs() {
		return silenceMs;
	}

	//time for end detect delay after vad detected
	public void setSilenceMs(int silenceMs) {
		// Accepted range is 200 to 30000.
		if (silenceMs > 30 * 1000) {
			return;
		}
		if (silenceMs < 200) {
			return;
		}	
		this.silenceMs = silenceMs;
	}

	public int getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(int sensitivity) {
		// Accepted range is 0 to 100; VadSession passes this as the margin by which smoothed
		// energy must exceed the noise floor, so larger values need louder speech.
		if (sensitivity > 100) {
			return;
		}
		if (sensitivity < 0) {
			return;
		}	
		
		this.sensitivity = sensitivity;
	}

}
