/*
 * Holds one VadFrameDetector call's outcome: flags for speech started, ended and no-speech
 * timeout, plus start and end byte offsets.
 */
package com.synenix.sdk.proguard;

class VadFrameResult {
	private boolean valid;
	private boolean speechStarted;
	private boolean speechEnded;
	private boolean noSpeechTimeout;
	
	private int startOffset;//in bytes
	private int endOffset;//in bytes
	
	public VadFrameResult() {
		// The detector sets valid to true on every result it returns.
		setValid(false);
		speechStarted = false;
		setSpeechEnded(false);
		noSpeechTimeout = false;
		// Offsets stay -1 unless the detector sets them, which it does only in the call where
		// speech starts or ends.
		startOffset = -1;
		endOffset = -1;
	}
	
	
	public int getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	public void setSpeechStarted(boolean speechStarted) {
		this.speechStarted = speechStarted;
	}

	public boolean isSpeechStarted() {
		return speechStarted;
	}
	
	public int getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}

	public void setNoSpeechTimeout(boolean noSpeechTimeout) {
		this.noSpeechTimeout = noSpeechTimeout;
	}

	public boolean isNoSpeechTimeout() {
		return noSpeechTimeout;
	}
	
	public void setValid(boolean valid) {
		this.valid = valid;
	}


	public boolean isSpeechEnded() {
		return speechEnded;
	}


	public void setSpeechEnded(boolean speechEnded) {
		this.speechEnded = speechEnded;
	}

}
