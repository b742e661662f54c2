/*
 * Turns a stream of 16-bit PCM chunks into speech start, speech end and no-speech events. Each
 * call prepends samples kept from earlier calls, groups hop positions into blocks of stepFrames
 * frames, and asks EnergyVadTracker how many frames in each block are speech. Silence and speech
 * counters, counted in frames, persist across calls until resetState, and offsets are byte counts
 * of analyzed blocks since the last reset. Chunks must therefore arrive in order from a single
 * stream.
 */
package com.synenix.sdk.proguard;

/**
 * VAD algorithm for engine
 */
class VadFrameDetector {
	//constant members
	private int noSpeechLimit;
	private int speechEndLimit;
	private int windowLength;
	private int hopLength;
	private int stepFrames;

	private double noiseRate; 
	private double thresholdMargin;
	private double minEnergy;
	private int smoothFactor;

	private EnergyVadTracker energyTracker;
	
	//status members
	private int silenceCounter;
	private int speechFrameCount;
	private boolean speechStarted;
	private boolean speechEnded;
	private boolean noSpeechTimeout;

	//tail length
	private int carryOverLength;
	private short[] tailSamples;
	private short[] carryOverSamples;
	private int sampleCursor;
	
	public VadFrameDetector(int dbits, int dfreq, int noSpeechLimit, int speechEndLimit, 
		int winsize, int stepsize, int stepFrames, double noiseRate, double thresholdMargin, double minEnergy, int smoothFactor) {
		this.noSpeechLimit = noSpeechLimit;
		this.speechEndLimit = speechEndLimit;
		this.windowLength = winsize;
		this.hopLength = stepsize;
		this.stepFrames = stepFrames;

		this.noiseRate = noiseRate; 
		this.thresholdMargin = thresholdMargin;
		this.minEnergy = minEnergy;
		this.smoothFactor = smoothFactor;

		energyTracker = new EnergyVadTracker(windowLength, hopLength, noiseRate, thresholdMargin, minEnergy, smoothFactor);

		silenceCounter = 0;
		speechFrameCount = 0;
		speechStarted = false;
		speechEnded = false; 
		noSpeechTimeout = false;

		// With 16 kHz settings (window 2080, hop 160) this keeps 29 * 160 + 2080 = 6720 samples.
		carryOverLength = hopLength * 29 + windowLength;
		tailSamples = null;
		carryOverSamples = null;
		resetState();
	}

	static short readShort(byte[] buffer, int offset) {
		// Little-endian: bytes 0x34, 0x12 give 0x1234, and 0xFF, 0xFF give -1 because the high
		// byte keeps its sign.
		return (short) (buffer[offset + 1] << 8 | (buffer[offset] & 255));
	}
	
	VadFrameResult processBytes(byte[] sampleBuffer) {
		// An odd trailing byte is dropped.
		int samplesSize = sampleBuffer.length / 2;
		short[] samples = new short[samplesSize];
		for (int i = 0; i < samplesSize; i++) {
	    	samples[i] = readShort(sampleBuffer, i*2);
		}
    	return processSamples(samples);
	}
	
	VadFrameResult processSamples(short[] inputSignal) {
		VadFrameResult rtn = new VadFrameResult();
		rtn.setValid(true);
		rtn.setSpeechEnded(false);
		short[] signalBuf = concatWithCarry(inputSignal);
		// analysis starts after the carried-over samples
		int idx = carryOverSamples == null ? 0 : carryOverSamples.length;
		int sigLength = signalBuf.length - idx;
		// Counts whole blocks whose windows fit; at 16 kHz one 1600-sample chunk gives (1600 -
		// 2080 + 160) / 160 / 13 = 0 and is kept as tail, and after three chunks (4800 - 2080 +
		// 160) / 160 / 13 = 1.
		int totalFrames = (sigLength - windowLength + hopLength) / hopLength / stepFrames;
		
		for (int i = 0; i < totalFrames; i++) {
			// sampleCursor counts bytes, so one 13-frame block at hop 160 adds 4160.
			sampleCursor += stepFrames * hopLength * 2;
			int nSpeechFrames = energyTracker.countSpeechFrames(signalBuf, idx, signalBuf.length, stepFrames);
			// A block is speech when more than half its frames are speech, 7 of 13.
			if (2 * nSpeechFrames > stepFrames) {
		    	silenceCounter = 0;
		    	speechFrameCount += nSpeechFrames;
		    	if (!speechStarted) {
					speechStarted = true;
					rtn.setStartOffset(sampleCursor - stepFrames * hopLength * 2);
		    	}
		  	} else {
				// Checked before this block is added, so the timeout fires on the first silent
				// block after the counter already exceeds noSpeechLimit.
				if (!speechStarted && (silenceCounter > noSpeechLimit)) {
			    	noSpeechTimeout = true;
			    	break;
				}
			    silenceCounter += stepFrames;
			    if (speechStarted && (silenceCounter > speechEndLimit)) {
					// Speech shorter than one block is treated as a false start: all state,
					// including the energy tracker, resets while the silence count and byte cursor
					// carry on.
					if (speechFrameCount < stepFrames) {
						speechStarted = false;
				    	int holdCnt = silenceCounter;
				    	int holdCursor = sampleCursor;
				    	resetState();
				    	silenceCounter = holdCnt;
				    	sampleCursor = holdCursor;
				    	idx += stepFrames * hopLength;
				    	continue;
					} else {
				    	speechEnded = true; 
				    	// Points back over the counted silence; with speechEndLimit 50 and hop 160
				    	// it is 16000 bytes before the cursor.
				    	rtn.setEndOffset(sampleCursor - speechEndLimit * hopLength * 2 );
		    			break;
					}
				}
	    	}
	    	idx += stepFrames * hopLength;
		}//end for
		
		int tailN = 0;
		tailSamples = null;
		if (carryOverSamples == null) {
			// Samples after the totalFrames blocks are kept as tail to be analyzed next call.
			tailN = signalBuf.length - stepFrames * hopLength * totalFrames; 
		} else {
			tailN = signalBuf.length - carryOverSamples.length - stepFrames * hopLength * totalFrames;
		}
		if (tailN > 0) {
			int start = signalBuf.length - tailN;
			tailSamples = new short[tailN];
			System.arraycopy(signalBuf, start, tailSamples, 0, tailN);
		}
		
		int carryStart = carryOverSamples == null ? 0 : carryOverSamples.length;
		// The new carry is the last carryOverLength samples analyzed in this call, or all of them
		// if fewer; with no block analyzed it stays null and everything unanalyzed becomes tail.
		carryOverSamples = null; 
		if (totalFrames > 0) {
			if (stepFrames * hopLength * totalFrames - carryOverLength > 0) {
		    	int start = carryStart + stepFrames * hopLength * totalFrames - carryOverLength;
		    	carryOverSamples = new short[carryOverLength];
		    	System.arraycopy(signalBuf, start, carryOverSamples, 0, carryOverLength);
			} else {
		    	carryOverSamples = new short[stepFrames * hopLength * totalFrames];
		    	System.arraycopy(signalBuf, carryStart, carryOverSamples, 0, stepFrames * hopLength * totalFrames);
			}
		}
		rtn.setSpeechStarted(speechStarted);
		rtn.setSpeechEnded(speechEnded);
		rtn.setNoSpeechTimeout(noSpeechTimeout);
		
		return rtn;
	}


	public void resetState() {
		silenceCounter = 0;
		speechFrameCount = 0;
		speechStarted = false;
		speechEnded  = false; 
		noSpeechTimeout = false;
		energyTracker.reset();
		sampleCursor = 0;
	}


	/**
	 * Order is carry, tail, new input, which is why analysis starts at the carry length.
	 */
	short[] concatWithCarry(final short[] syllable) {
		int totalLength = 0;
		int length = 0;
		if (carryOverSamples != null) {
			length += carryOverSamples.length;
		}
		if (tailSamples != null) {
			length += tailSamples.length;
		}
		length += syllable.length;
		
		totalLength = length;
		short[] buf = new short[totalLength];
		
		//copy carrysamples and tailsamples and syllable to the buffer
		int start = 0;
		if (carryOverSamples != null) {
			System.arraycopy(carryOverSamples, 0, buf, 0, carryOverSamples.length);
			start += carryOverSamples.length;
		}

		if (tailSamples != null) {
			System.arraycopy(tailSamples, 0, buf, start, tailSamples.length);
			start += tailSamples.length;
		}
		
		System.arraycopy(syllable, 0, buf, start, syllable.length);
		//return result
		return buf;
	}
}
