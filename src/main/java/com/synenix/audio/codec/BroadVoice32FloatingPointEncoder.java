/*
 * Binds AudioEncoder's hooks to static natives from the bvfloating library, loaded once in the
 * static initializer. The class has no instance state, and every call passes along the Session
 * owned by the base class.
 */
package com.synenix.audio.codec;

import com.synenix.common.Session;
import com.synenix.common.Utils;

public class BroadVoice32FloatingPointEncoder extends AudioEncoder{	
	BroadVoice32FloatingPointEncoder(){};
	/**
	 * Overwritten by the static initializer before any instance exists; CanUse returns it.
	 */
	protected static boolean jniLoadSuccess = true;
	static{
		jniLoadSuccess = Utils.LoadJniLibraryCatchException("bvfloating");
	}
	private static native int encodeJni(Session session,byte []rawdata,EncodeResult result);
	private static native int startJni(EncodeParam param,Session session);
	private static native int stopJni(Session session);

	@Override
	protected boolean CanUse() {
		return jniLoadSuccess;
	}
		
	@Override
	protected int encodeUseJni(Session session, byte []rawdata, EncodeResult result) {
		return encodeJni(session, rawdata, result);
	}

	@Override
	protected int startUseJni(EncodeParam param, Session session) {
		return startJni(param, session);
	}

	@Override
	protected int stopUseJni(Session session) {
		return stopJni(session);
	}	
}
