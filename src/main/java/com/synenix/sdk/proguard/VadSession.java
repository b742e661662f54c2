/*
 * Wraps VadFrameDetector into a per-utterance state machine over 16-bit PCM chunks. initialize
 * must run first: it converts the VadConfig into detector frame counts and clears all state.
 * process feeds each chunk to the detector until an end state is reached and buffers audio while
 * speech has not begun. On the call where speech begins it returns the buffered audio from shortly
 * before the start offset, and later chunks pass straight through.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.Utils;

import java.util.ArrayList;

public class VadSession {
	private VadConfig config = null;
	private ArrayList<byte[]> pendingAudio = new ArrayList<byte[]>();
	
	private VadFrameDetector detector = null;
	private boolean speechBegun = false;
	private VadOutput.SpeechState speechState = VadOutput.SpeechState.VAD_SPEECH_NO_BEGIN;
	int speechStartOffset = -1;
	int lastEndOffset = -1;
	
	
	
	private boolean hasPendingData() {
		return hasSpeechBegun() || pendingAudio.size() != 0;
	}
	 
	private byte[] extractSpeechAudio (byte[] audio) {
		byte[] res = audio;
		if (hasSpeechBegun()) {
			if (speechState == VadOutput.SpeechState.VAD_SPEECH_BEGIN || speechState == VadOutput.SpeechState.VAD_SPEECH_BEGIN_END_SYNC) {
				int start = 0;
				byte[] tmpAudio = Utils.combineByteArrayList(pendingAudio);
				// Keeps 3200 bytes, 100 ms at 16 kHz, before the start; with offset 8320 and 12800
				// buffered bytes the result is the last 7680.
				if(speechStartOffset - 3200 > 0) {
					start = speechStartOffset - 3200;
				}
				
				int length = tmpAudio.length - start;
				res = new byte[length];
				System.arraycopy(tmpAudio, start, res, 0, length);
				//clear pending audio from the caches
				pendingAudio.clear();
			}
		} else {
			// Before speech begins nothing is output and audio stays in pendingAudio.
			res = null;
		}

		return res;
	}
	
	private boolean isSpeechEnded() {
		boolean res = speechState == VadOutput.SpeechState.VAD_SPEECH_END 
				|| speechState == VadOutput.SpeechState.VAD_SPEECH_DATA_END 
				|| speechState == VadOutput.SpeechState.VAD_SPEECH_NO_VOICE;
		return res;
	}
	
	private boolean hasSpeechBegun() {
		return speechBegun;
	}
	
	public VadStatus  initialize(VadConfig config) {
		VadStatus res = VadStatus.NONE;
		if (null == config) {
			return VadStatus.PARAM_INVALID;
		}
		this.config = config;
		//init the frame vad detector
		final double NOISE_RATE = 0.0025;
		final double ENERGY_THRESH = 0.0;
		final int NUM_FRAMES = 13;
		final int SMOOTH_FACTOR = 8;
		int dbits = 0;
		int dfreq = 0;
		// Rounds up to 10 ms frames: 10000 ms gives 1000 and 505 ms gives 51.
		int airtime = (config.getTimeoutMs() + 9)/10;//convert time(ms) to frames
		int guardtime = (config.getSilenceMs() + 9)/10;
		
		if (config.getAudioFormat() == VadConfig.AudioFormat.AUDIO_FORMAT_PCM16K16BIT){
			dbits = 16;
			dfreq = 16000;
		}else if (config.getAudioFormat() == VadConfig.AudioFormat.AUDIO_FORMAT_PCM8K16BIT) {
			dbits = 16;
			dfreq = 8000;
		}
		// At 16 kHz this is a 2080-sample window with a 160-sample hop; at 8 kHz, 1040 and 80.
		int winsize = (int)(dfreq * 0.13);
		int stepsize = (int)(dfreq * 0.01);
		
		if (null != detector) {
			detector = null;
		}
		// Sensitivity becomes the threshold margin and ENERGY_THRESH the minimum energy, so every
		// frame above 0 dB updates the tracker.
		detector = new VadFrameDetector(dbits, dfreq, airtime, guardtime, winsize, stepsize, NUM_FRAMES, NOISE_RATE, config.getSensitivity(), ENERGY_THRESH, SMOOTH_FACTOR);
		speechBegun = false;
		speechState = VadOutput.SpeechState.VAD_SPEECH_NO_BEGIN;
		speechStartOffset = -1;
		lastEndOffset = -1;
		pendingAudio.clear();
		return res;
	}
	
	public synchronized VadStatus  process(byte[] audio, VadOutput output) {
		VadStatus res = VadStatus.NONE;
		if (! Utils.IsValidPcm(audio) || null == output) {
			return VadStatus.PARAM_INVALID;
		}
		//input not null, output not null
		if (!hasPendingData() && (audio == null || audio.length == 0) ) {
			// Reached only for empty input with nothing buffered and speech not begun; otherwise
			// empty input marks the end of data.
			return VadStatus.PARAM_INVALID;
		}
		output.setStartOffset(-1);
		output.setEndOffset(-1);
		output.setSpeechState(VadOutput.SpeechState.VAD_SPEECH_NO_BEGIN);
		VadOutput.SpeechState curSpeechState = VadOutput.SpeechState.VAD_SPEECH_NO_BEGIN;
		
		//Handle no vad situation
		if ( ! config.isVadEnabled() && hasSpeechBegun()) {
			// With VAD disabled, chunks after speech begins pass through as progress without the
			// detector; before that the detector still runs.
			output.setSpeechState(VadOutput.SpeechState.VAD_SPEECH_PROGRESS);
			output.setAudio(audio);
			output.setStartOffset(speechStartOffset);
			output.setEndOffset(-1);
			if (audio == null || audio.length == 0) {
				output.setSpeechState(VadOutput.SpeechState.VAD_SPEECH_DATA_END);
			}
			return res;
		}
		
		if (hasSpeechBegun()) {
			curSpeechState = VadOutput.SpeechState.VAD_SPEECH_PROGRESS;
		} else {
			//only in pending state need to save audio;
			pendingAudio.add(audio);
		}

		if (audio == null || audio.length == 0) {
			//set dataend state
			speechState = VadOutput.SpeechState.VAD_SPEECH_DATA_END;
		}
			
		// Once END, DATA_END or NO_VOICE is reached, later calls repeat that state without running
		// the detector.
		if (isSpeechEnded()) {
			curSpeechState = speechState;
		} else {
			//call vad function process the audio
			VadFrameResult fdRes = detector.processBytes(audio);
			// Overwritten each call, so it is -1 except in the call where the detector reports the
			// end.
			lastEndOffset = fdRes.getEndOffset();
			if (fdRes.isSpeechStarted() && ! speechBegun) {
				speechBegun = true;
				speechStartOffset = fdRes.getStartOffset();
				curSpeechState = VadOutput.SpeechState.VAD_SPEECH_BEGIN;
			}

			if (fdRes.isSpeechEnded()) {
				if (curSpeechState == VadOutput.SpeechState.VAD_SPEECH_BEGIN) {
					curSpeechState = VadOutput.SpeechState.VAD_SPEECH_BEGIN_END_SYNC;
				} else {
					curSpeechState = VadOutput.SpeechState.VAD_SPEECH_END;
				}
			}
			
			// NO_VOICE overrides any state chosen above.
			if (fdRes.isNoSpeechTimeout()) {
				//no speech
				curSpeechState = VadOutput.SpeechState.VAD_SPEECH_NO_VOICE;
			}
		}
		
		speechState = curSpeechState;
		//create output
		output.setSpeechState(curSpeechState);
		// Runs after speechState is updated so the BEGIN check sees this call's state; on that
		// call the current chunk is already in pendingAudio.
		byte[] speechAudio = extractSpeechAudio(audio);
		output.setAudio(speechAudio);
		
		output.setStartOffset(speechStartOffset);
		output.setEndOffset(lastEndOffset);
		return res;
	}
	
}
