/*
 * HeyTask passes a fresh instance to recogJni and then reads its status, frame range, spectrum and
 * text; the text is kept as GBK bytes and converted on each getUtf8Result call.
 */
package com.synenix.audio.recog;

import com.synenix.common.Utils;

public class HeyResult{
	private byte []result;
	private int status;
	private int start;
	private int end;
	private SpectData spect;
	public int getEnd() {
		return end;
	}
	public SpectData getSpect() {
		return spect;
	}

	public int getStart() {
		return start;
	}
	public int getStatus() {
		return status;
	}
	public String getUtf8Result(){	
		return Utils.getUtf8StringFromGbkArray(result);
	}	
	public void setEnd(int end) {
		this.end = end;
	}
	public void setResult(byte []result) {
		this.result = result;
	}
	public void setSpect(SpectData spect){
		this.spect = spect;
	}	
	public void setStart(int start) {
		this.start = start;
	}
	public void setStatus(int status) {
		this.status = status;
	}	
}
