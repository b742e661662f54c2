/*
 * Tuning values for local recognition, all zero until set, passed through
 * InitHelper.initRecogEngine to LocalRecogTask.init; the setters apply no range checks.
 */
package com.synenix.sdk.helper;

public class RecogInitParam {

	private int maxNToken = 0;

	private float beam = 0;

	private float lmWeight = 0;

	public float getBeam() {
		return beam;
	}

	public float getLmWeight() {
		return lmWeight;
	}

	public int getMaxNToken() {
		return maxNToken;
	}

	public void setBeam(float beam) {
		this.beam = beam;
	}

	public void setLmWeight(float lmWeight) {
		this.lmWeight = lmWeight;
	}

	public void setMaxNToken(int maxNToken) {
		this.maxNToken = maxNToken;
	}

}
