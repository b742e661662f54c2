/*
 * Runs local speech recognition on streamed audio and turns final text into semantic actions
 * through LocalParser. The native engine is shared: static synchronized init and release guard
 * jniInit. recogSpect lets another task decode prepared spectra on the same engine. Each instance
 * tracks its packet position in packtype. It sends a partial result for each accepted non-final
 * text and one final result, which ends the task.
 */
package com.synenix.audio.recog;

import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.helper.InitListener;
import com.synenix.sdk.helper.RecogInitParam;
import com.synenix.sdk.proguard.RecogTask;
import com.synenix.sdk.speech.UnderstanderResult;
import com.synenix.sdk.text.SemanticResult;
import com.synenix.text.semantic.LocalParser;
import com.synenix.text.semantic.ParseParam;

import java.util.List;

public class LocalRecogTask extends RecogTask{
	private int packtype = 0;
	private static boolean jniLoadSuccess = false;
	private static boolean jniInit = false;

	private static final int JNI_OK = 0;
	private static final int JNI_FAILED = 1;
	private static final int FIRST_PACK = 0;
	private static final int INTERMEIDATE_PACK = 1;
	private static final int LAST_PACK = 2;

	static {
		jniLoadSuccess = Utils.LoadJniLibraryCatchException("voyswift");
	}
	
	public static synchronized void init(List<byte[]> binarys,RecogInitParam recogInitParams,InitListener listener) {
		if (!jniLoadSuccess) {
			listener.OnInit(ErrorCode.JNILIB_LOAD_FAILED);
		}else  if (initJni(binarys, recogInitParams) == JNI_FAILED) {
			listener.OnInit(ErrorCode.LOCAL_ENGINE_INIT_FAILED);
		}else {
			jniInit = true;			
			listener.OnInit(ErrorCode.NONE);
		}
	}
	
	public static synchronized void release(){
		if (jniInit) {
			releaseJni();
			jniInit = false;
		}		
	}
	
	private static native int initJni(List<byte[]> binarys,RecogInitParam param);
	private static native int releaseJni();	

	private static native int  recogJni(byte []wavdata,int type,RecogParam params,VoySwiftResult result);
	private static native int  recogSpectJni(SpectData data,RecogParam params,VoySwiftResult result);
	private static native int resetSessionJni();
	/**
	 * Always returns NONE. Only the actions are filled here; the text is not set, so a result from
	 * recogSpect carries actions but no text.
	 */
	protected static ErrorCode GetUndstanderResult(VoySwiftResult result,UnderstanderResult undstander) {
		SemanticResult semanticResult = new SemanticResult();
		ParseParam param = new ParseParam();
		LocalParser.parseTextSynch(result.getGbkArrayResult(), param,semanticResult);
		undstander.setActions(semanticResult.getResult());
		return ErrorCode.NONE;
	}	
	
	/**
	 * This shares the class lock with init and release, so decoding never overlaps them. A
	 * non-final result counts as failure, since recognition must finish in this one call.
	 */
	public static synchronized ErrorCode recogSpect(SpectData spectData,RecogParam params,UnderstanderResult undstander) {
		if (!jniInit) {
			return ErrorCode.LOCAL_ENGINE_UNINITIALIZED;
		}else {
			VoySwiftResult result = new VoySwiftResult();
			if (JNI_FAILED == recogSpectJni(spectData, params, result)) {
				return ErrorCode.LOCAL_ENGINE_FAILED;
			}else if (!result.isFinal()) {
				return ErrorCode.LOCAL_ENGINE_FAILED;
			}else {
				return GetUndstanderResult(result, undstander);
			}
		}	
	}
	
	@Override
	public boolean isFirstPackage() {
		return packtype == FIRST_PACK;
	}	

	@Override
	public void recogWav(byte []data, int offset, int len,boolean isLast) {
		if (!jniInit) {
			ReturnError(ErrorCode.LOCAL_ENGINE_UNINITIALIZED);
			return;
		}
		int status;
		// Once isLast is seen, packtype stays LAST_PACK; only start or cancel move it back.
		if (isLast) {
			packtype = LAST_PACK;
		}

		VoySwiftResult voyswiftResult = new VoySwiftResult();
		if (isValidByteArray(data,offset, len)) {
			byte [] actualData = new byte[len];
			System.arraycopy(data, offset, actualData, 0, len);
			status = recogJni(actualData, packtype, param,voyswiftResult);	
		}else {
			status = recogJni(null, packtype, param,voyswiftResult);
		}

		if (status == JNI_FAILED) {
			ReturnError(ErrorCode.LOCAL_ENGINE_FAILED);
		}else if (isLast && !voyswiftResult.isFinal()) {
			ReturnError(ErrorCode.LOCAL_ENGINE_FAILED);
		}
		else {
			UnderstanderResult undstander = new UnderstanderResult();
			undstander.setText(voyswiftResult.getUtf8Result());		

			// Nothing is delivered when UnderstanderResult rejects the text, yet packtype still
			// advances below.
			if (undstander.isValid()) {
				if (voyswiftResult.isFinal()) {
					undstander.setFinal(true);
					GetUndstanderResult(voyswiftResult,undstander);
					listener.onResult(undstander);
					// A final result ends the task even on a packet that was not marked last.
					termination = true;
				}else {
					undstander.setFinal(false);
					listener.onResult(undstander);
				}
			}
			if (packtype == FIRST_PACK) {
				packtype = INTERMEIDATE_PACK;
			}			
		}
	}

	@Override
	public void cancel() {
		if (jniInit) {
			resetSessionJni();
		}
		// Unlike HeyTask.cancel, this also marks the task terminated.
		packtype = FIRST_PACK;
		termination = true;
	}
	
	@Override
	public boolean IsTaskTermination() {
		return termination;
	}	

	@Override
	public int start(RecogParam param, RecogListener listener){
		super.start(param, listener);
		// The native session is not reset here; resetting an unfinished previous run depends on
		// cancel having called resetSessionJni.
		packtype = FIRST_PACK;
		if (!jniInit) {
			ReturnError(ErrorCode.LOCAL_ENGINE_UNINITIALIZED);
			return -1;
		}
		return 0;
	}
}
