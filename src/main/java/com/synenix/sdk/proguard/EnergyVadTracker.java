/*
 * Decides for each analysis frame whether it holds speech by comparing a smoothed frame energy in
 * decibels with an adaptive noise floor. countSpeechFrames walks frames stride samples apart, and
 * each frame runs processFrame, which updates smoothedEnergy, noiseFloor and the speech flag in
 * that order. State carries across calls until reset, so frames must arrive in time order.
 */
package com.synenix.sdk.proguard;

class EnergyVadTracker {
	
	private int frameLength;
	private int stride;
	private double noiseRate;
	private double thresholdMargin;
	private double minEnergy;
	private double smoothFactor;

	private double smoothedEnergy;
	private double noiseFloor;
	private boolean initialized;
	private boolean speechDetected;
	
	private int noiseCount;
	private int speechCount;
	private double speechSum;
	private double noiseSum;
	
	public EnergyVadTracker (int frameLength, int stride, double noiseRate, double thresholdMargin,
		double minEnergy, double smoothFactor)
	{
		this.frameLength = frameLength;
		this.stride = stride;
		this.noiseRate = noiseRate;
		this.thresholdMargin = thresholdMargin;
		this.minEnergy = minEnergy;
		this.smoothFactor = smoothFactor;
		
		reset();
	}
	
	/**
	 * Divides by frameLength even when end cuts the frame short, and floors the mean square at 1.0
	 * so the result is at least 0 dB; samples all equal to 100 give 10000, which is 40 dB.
	 */
	protected double frameEnergyDb(short[] signal, int start, int end) {
		double sum = 0.0;
		for (int i = start; i < end && i - start < frameLength; i++) {
			sum += signal[i] * signal[i];
		}
		double energy = sum / frameLength;
		if (!(energy > 1.0)) {
			energy = 1.0;
		}
		energy = 10.0 * Math.log10(energy);
		return energy;
	}


	public int countSpeechFrames(short[] inputSignal, final int start, final int end, final int numFrames) {
		int detectSpeech = 0;
		int offset = start;
		
		for (int i = 0; i < numFrames; i++) {
			if (isSpeechFrame(inputSignal, offset, end)) {
				detectSpeech++;
			}
			offset += stride;
		}
		return detectSpeech;
	}


	public void reset() {
		smoothedEnergy = 0.0;
		// Lies above any reachable 16-bit frame energy, about 90 dB, so the first frame above
		// minEnergy sets the floor directly.
		noiseFloor = 300.0;
		initialized = false;
		speechDetected = false;
		resetStats();
	}

	protected void updateStats(boolean speech) {
		if (speech) {
			speechCount++;
			speechSum += smoothedEnergy;
		} else {
			noiseCount++;
			noiseSum += noiseFloor;
		}
	}

	protected void processFrame(short[] frameSignal, int fstart, int fend) {
		double energy = frameEnergyDb(frameSignal, fstart, fend);

		speechDetected = false;
		if (energy > minEnergy) {
			if (initialized) {
				// Weighted average; with smoothFactor 8, a smoothed 40 dB and a new 58 dB frame
				// give (320 + 58) / 9 = 42 dB.
				smoothedEnergy = (smoothedEnergy * smoothFactor + energy ) /  (1.0 + smoothFactor);
			} else {
				smoothedEnergy = energy;
			}

			// The floor drops at once to a quieter frame but rises by only noiseRate of the gap,
			// so sustained speech lifts it slowly.
			if (energy < noiseFloor) {
				noiseFloor = energy;
			} else if (energy > noiseFloor) {
				noiseFloor += (energy - noiseFloor) * noiseRate;
			}

			if (smoothedEnergy < noiseFloor) {
				smoothedEnergy = noiseFloor;
			}
			speechDetected = (smoothedEnergy - noiseFloor) > thresholdMargin;
		}
		// Set even for frames too quiet to update anything, so the first loud frame is averaged
		// with 0.0 and then raised to the floor by the clamp above.
		initialized = true;
		updateStats(speechDetected);
	}

	protected boolean isSpeechFrame(short[] frameSignal, int fstart, int fend) {
		processFrame(frameSignal, fstart, fend);
		return speechDetected;
	}

	protected void resetStats() {
		noiseCount = 1;
		speechCount = 1;
		speechSum = 0.0;
		noiseSum = 0.0;
	}
}
