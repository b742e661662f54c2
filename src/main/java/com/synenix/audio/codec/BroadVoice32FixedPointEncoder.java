/*
 * Binds AudioEncoder's three hooks to static natives from the bvfixed library, which the static
 * initializer loads once per class. CanUse reports that load result, so the base class returns
 * JNI_LOAD instead of calling a missing native.
 */
package com.synenix.audio.codec;

import com.synenix.common.Session;
import com.synenix.common.Utils;

public class BroadVoice32FixedPointEncoder extends AudioEncoder{
	/**
	 * Package-private, so code outside the package gets instances through EncoderFactory.
	 */
	BroadVoice32FixedPointEncoder(){};
	
	protected static boolean jniLoadSuccess = true;
	static{
		jniLoadSuccess = Utils.LoadJniLibraryCatchException("bvfixed");
	}	
	private static native int encodeJni(Session session,byte []rawdata,EncodeResult result);
	private static native int startJni(EncodeParam param,Session session);
	private static native int stopJni(Session session);

	@Override
	protected boolean CanUse() {
		return jniLoadSuccess;
	}	
	
	@Override
	protected int encodeUseJni(Session session,byte []rawdata,EncodeResult result) {
		return encodeJni(session,rawdata,result);
	}

	@Override
	protected int startUseJni(EncodeParam param, Session session) {
		return startJni(param,session);
	}

	@Override
	protected int stopUseJni(Session session) {
		return stopJni(session);
	}
}
