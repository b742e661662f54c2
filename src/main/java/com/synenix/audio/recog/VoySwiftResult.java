/*
 * Passed to LocalRecogTask's native calls and read afterwards. The text stays as GBK bytes, which
 * LocalParser reads directly and getUtf8Result converts.
 */
package com.synenix.audio.recog;

import com.synenix.common.Utils;

public class VoySwiftResult {
	private byte[] result;
	private float confidence;
	private int status;
	private int gender;
	
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_INTERMEDIATE = 1;
	public static final int STATUS_FINAL = 2;
	
	public float getConfidence() {
		return confidence;
	}
	
	public byte[] getGbkArrayResult() {
		return result;
	}
	
	public int getGender() {
		return gender;
	}
	
	public String getUtf8Result(){	
		return Utils.getUtf8StringFromGbkArray(result);
	}
	
	/**
	 * Only STATUS_FINAL counts; STATUS_IDLE and STATUS_INTERMEDIATE both give false.
	 */
	public boolean isFinal(){
		return status == STATUS_FINAL;
	}
	/**
	 * Reads result.length, so result must have been set first.
	 */
	public boolean isValid(){
		return result.length>0 ;
	}
	public void setConfidence(float confidence) {
		this.confidence = confidence;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setResult(byte[] result) {
		this.result = result;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
