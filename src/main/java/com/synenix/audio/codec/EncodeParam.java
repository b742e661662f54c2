/*
 * Carries the raw PCM format handed to the native encoder's start. A new instance takes the
 * RAW_*_Default values: 16 bits, 16000 Hz, 2 channels and little endian (0).
 */
package com.synenix.audio.codec;

public class EncodeParam {
	private int bits;
	private int rate;
	private int channels;
	private int endianness;
	
	public int getBits() {
		return bits;
	}
	public int getChannels() {
		return channels;
	}
	public int getEndianness() {
		return endianness;
	}	
	
	public EncodeParam(){
		bits = RAW_BitsSample_Default;
		rate = RAW_SamplingRate_Default;
		channels = RAW_NumberOfChannels_Default;
		endianness = RAW_Endian_Default;
	}
	
	public void setBits(int bits) {
		this.bits = bits;
	}

	public void setChannels(int channels) {
		this.channels = channels;
	}

	public void setEndianness(int endianness) {
		this.endianness = endianness;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	/**
	 * These constants are public and not final, and the constructor reads the defaults when it
	 * runs, so reassigning one changes only instances created later.
	 */
	public static int RAW_Endian_Little = 0;
	public static int RAW_Endian_Big = 1;	
	public static int RAW_Endian_Default = RAW_Endian_Little;
	
	public static int RAW_BitsSample_16 = 16;
	public static int RAW_BitsSample_Default = RAW_BitsSample_16;
	
	public static int RAW_SamplingRate_16k = 16000;	
	public static int RAW_SamplingRate_Default = RAW_SamplingRate_16k;
	
	public static int RAW_NumberOfChannels_Default = 2;
}
