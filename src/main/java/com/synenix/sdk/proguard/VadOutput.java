package com.synenix.sdk.proguard;

/**
 * Result of one VadSession.process call; offsets are in bytes, -1 when unknown.
 */
public class VadOutput {
	public enum SpeechState {
		VAD_SPEECH_NO_BEGIN,
		VAD_SPEECH_BEGIN,
		VAD_SPEECH_PROGRESS,
		VAD_SPEECH_END, 
		/**
		 * DATA_END means input ended with no end of speech; BEGIN_END_SYNC means begin and end
		 * came in the same call.
		 */
		VAD_SPEECH_DATA_END,//when the incoming audio data comes to an end without speech end event
		VAD_SPEECH_NO_VOICE, //no voice
		VAD_SPEECH_BEGIN_END_SYNC;
		
	    /**
	     * Returns a copy, so callers cannot change the enum's own array.
	     */
	    public static SpeechState[] getValues() {
	       return values().clone();
	    }
	}
	private SpeechState speechState = SpeechState.VAD_SPEECH_NO_BEGIN;
	private byte[] audio = null;
	private int startOffset  = -1;//in bytes
	private int endOffset = -1;//in bytes
	
	public SpeechState getSpeechState() {
		return speechState;
	}
	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}
	public  void setSpeechState(SpeechState state) {
		this.speechState = state;
	}
	
	public void setAudio(byte[] audio) {
		this.audio = audio;
	}
	public byte[] getAudio() {
		return audio;
	}
	
	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}
	
}
