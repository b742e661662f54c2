/*
 * Creates the two BroadVoice32 encoders, whose constructors are package-private; each call returns
 * a new, unstarted instance.
 */
package com.synenix.audio.codec;

public class EncoderFactory {

	public static AudioEncoder createBroadVoice32FixedPointEncoder(){
		return new BroadVoice32FixedPointEncoder();
	}
	
	public static AudioEncoder createBroadVoice32FloatingPointEncoder(){
		return new BroadVoice32FloatingPointEncoder();
	}
}
