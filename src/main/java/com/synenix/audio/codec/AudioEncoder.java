/*
 * Wraps a native encoder in a checked start, encode, stop sequence, with one Session per instance.
 * Each public call first asks the subclass whether its native library loaded. It then checks the
 * arguments and whether the session handle is zero, and only then calls the subclass hook. The
 * hook's int result is mapped back to a CodecError by ordinal. A stopped encoder can be started
 * again.
 */
package com.synenix.audio.codec;

import com.synenix.common.LeleLog;
import com.synenix.common.Session;
import com.synenix.common.Utils;

public abstract class AudioEncoder {
	protected abstract boolean CanUse();
	protected abstract int encodeUseJni(Session session, byte []rawData,EncodeResult result);
	protected abstract int startUseJni(EncodeParam param,Session session);
	protected abstract int stopUseJni(Session session);
	
	/**
	 * A handle of 0 means not started; nothing in this class sets it non-zero, so start relies on
	 * startUseJni to do so.
	 */
	private Session session = new Session();
	public CodecError encode(byte []rawData,EncodeResult result) {
		CodecError error;
		if (!CanUse()) {
			error = CodecError.JNI_LOAD;
		}else if (Utils.IsValidPcm(rawData)==false||result==null) {
			error = CodecError.PARAM_INVALID;
		}else if (session.getHandle()==0) {
			mLog.printError("encoder error:"+CodecError.ENCODER_NOT_START);
			error = CodecError.ENCODER_NOT_START;
		}else {
			long start = System.currentTimeMillis();
			int code = encodeUseJni(session,rawData,result);
			mLog.performancePrint("encode wavsize "+rawData.length, System.currentTimeMillis()-start);
			if (code != CodecError.NONE.ordinal()) {
				mLog.printError("encoder error:"+code);
			}
			// The native code must return a CodecError ordinal from 0 to 4; any other value makes
			// values()[code] throw.
			error = CodecError.values()[code];			
		}
		
		return error;
	}
	
	private static LeleLog mLog = LeleLog.getLogger(AudioEncoder.class.getSimpleName());
	public CodecError start(EncodeParam param){
		CodecError error;
		if (!CanUse()) {
			error = CodecError.JNI_LOAD;
		}else if (param == null) {
			error = CodecError.PARAM_INVALID;
		}else if(session.getHandle() != 0){
			mLog.printError("encoder error:"+CodecError.ENCODER_HAS_START);
			error = CodecError.ENCODER_HAS_START;
		}else {
			int code = startUseJni(param,session);
			if (code != CodecError.NONE.ordinal()) {
				mLog.printError("encoder error:"+code);
			}
			error = CodecError.values()[code];	
		}
		
		return error;
	}
	
	public CodecError stop() {
		CodecError error;
		if (!CanUse()) {
			error = CodecError.JNI_LOAD;
		}else if(session.getHandle() == 0){
			mLog.printError("encoder error:"+CodecError.ENCODER_NOT_START);
			error = CodecError.ENCODER_NOT_START;
		}else {
			int code = stopUseJni(session);
			// Cleared even when stopUseJni fails, so start is accepted again afterwards.
			session.setHandle(0);
			if (code != CodecError.NONE.ordinal()) {
				mLog.printError("encoder error:"+code);
			}
			error = CodecError.values()[code];	
		}
		
		return error;
	}
}
