/*
 * Tuning values for the wakeup engine, all zero by default and forwarded unchanged by
 * InitHelper.initWakeupEngine to HeyTask.init; the setters do no validation.
 */
package com.synenix.sdk.helper;

public class WakeupInitParam {

	private int maxNToken = 0;

	private float beam = 0;

	private float threshold = 0;

	public float getBeam() {
		return beam;
	}

	public int getMaxNToken() {
		return maxNToken;
	}

	public float getThreshold() {
		return threshold;
	}

	public void setBeam(float beam) {
		this.beam = beam;
	}

	public void setMaxNToken(int maxNToken) {
		this.maxNToken = maxNToken;
	}


	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

}
