/*
 * Spots keywords in streamed audio packets and, when a command word is found, hands the matching
 * span to a second recognizer. The native engine is process-wide: static synchronized init and
 * release set jniInit. Each task keeps its own packet position in packtype and buffers the packets
 * seen so far, as raw audio in CLOUD mode or as spectra otherwise. Callers run start, then
 * recogWav per packet until IsTaskTermination is true.
 */
package com.synenix.audio.recog;

import com.synenix.common.LeleLog;
import com.synenix.common.Utils;
import com.synenix.sdk.EngineMode;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.helper.InitListener;
import com.synenix.sdk.helper.WakeupInitParam;
import com.synenix.sdk.proguard.RecogEngine;
import com.synenix.sdk.proguard.RecogTask;
import com.synenix.sdk.speech.UnderstanderResult;

import java.util.ArrayList;
import java.util.List;

public class HeyTask extends RecogTask{
	private static LeleLog mLog = LeleLog.getLogger(HeyTask.class.getSimpleName());
	private static boolean jniLoadSuccess = false;
	private static boolean jniInit = false;
	private int packtype = 0;
	private static final int JNI_OK = 0;
	private static final int JNI_FAILED = 1;
	/**
	 * Packet position sent to recogJni: FIRST_PACK until the first unspotted packet, then
	 * INTERMEIDATE_PACK, and LAST_PACK once recogWav sees isLast.
	 */
	private static final int FIRST_PACK = 0;
	private static final int INTERMEIDATE_PACK = 1;
	private static final int LAST_PACK = 2;
	private static final int JNI_FUNCTIONAL_WORD_SPOTTED = 1;
	private static final int JNI_KEYWORD_UNSPOTTED = 0;
	private static final int JNI_WAKEUP_WORD_SPOTTED = 2;

	/**
	 * Only the list for the current engine mode is filled; both are cleared when a word is
	 * spotted, on cancel and on start.
	 */
	private ArrayList<byte[]> wavList =  new ArrayList<>();
	private ArrayList<SpectData> spectList = new ArrayList<>();
	static {
		jniLoadSuccess = Utils.LoadJniLibraryCatchException("hey");
	}

	private static native int initJni(List<byte[]> binarys,WakeupInitParam param);
	private static native int releaseJni();	

	private static native int  recogJni(byte []wavdata,int type,RecogParam params,HeyResult result);
	private static native int resetSessionJni();

	@Override
	public void recogWav(byte []data, int offset, int len,boolean isLast) {
		HeyResult result = new HeyResult();
		int status;
		byte [] actualData = null; 
		if (isLast) {
			packtype = LAST_PACK;
		}

		// Copying gives the native call exactly len bytes; an invalid range sends null, and
		// actualData then stays null.
		if (isValidByteArray(data,offset, len)) {
			actualData = new byte[len];
			System.arraycopy(data, offset, actualData, 0, len);
			status = recogJni(actualData, packtype, param,result);	
		}else {
			status = recogJni(null, packtype, param,result);
		}

		// Failure comes from the return value, but the spotting outcome comes from
		// result.getStatus(); a failed packet leaves packtype unchanged.
		if (status == JNI_FAILED) {
			mLog.printDebug("recogJni Failed");
			ReturnError(ErrorCode.LOCAL_ENGINE_FAILED);
		}else if (JNI_WAKEUP_WORD_SPOTTED == result.getStatus()){
			mLog.printDebug("wakeup word spotted");
			UnderstanderResult undstander = new UnderstanderResult();
			undstander.setFinal(true);
			undstander.setText(result.getUtf8Result());
			listener.onResult(undstander);	
			termination = true;     
			wavList.clear();
			spectList.clear();
		}else if (JNI_FUNCTIONAL_WORD_SPOTTED == result.getStatus()) {
			mLog.printDebug("function word spotted");
			if (param.getRecogMode() == EngineMode.CLOUD) {
				wavList.add(actualData);
				RecogEngine engine = new RecogEngine(param, listener);	
				byte [] totalWav = Utils.combineByteArrayList(wavList);
				// start and end count frames of 320 bytes: start 10 and end 60 give 16000 bytes
				// copied from byte offset 3200.
				int length = (result.getEnd()-result.getStart())*320;
				byte []validWav = new byte [length];
				System.arraycopy(totalWav, result.getStart()*320, validWav, 0, length);
				engine.feed(validWav, true, true);	
				// Waits until isCurrentTaskTerminated returns true, sleeping 100 ms between
				// checks.
				while (!engine.isCurrentTaskTerminated()) {			
					Utils.SleepCatchException(100);
				}
				engine.release();
			}else {
				// Local mode cuts the spectra, including this packet's, to the same frame range
				// and decodes them with LocalRecogTask.recogSpect, which needs LocalRecogTask.init
				// to have succeeded.
				spectList.add(result.getSpect());
				SpectData totalSpectData = HeyTask.combineSpectDataArrayList(
						spectList,result.getStart(), result.getEnd());
				UnderstanderResult undstander = new UnderstanderResult();
				undstander.setFinal(true);				
				ErrorCode code = LocalRecogTask.recogSpect(totalSpectData, param, undstander);
				if (code != ErrorCode.NONE) {
					ReturnError(code);
				}else {
					listener.onResult(undstander);
				}
				
			}
			wavList.clear();
			spectList.clear();
			termination = true;
		}else {
			if (param.getRecogMode() == EngineMode.CLOUD) {
				wavList.add(actualData);
			}else {
				spectList.add(result.getSpect());
			}
			// Only an unspotted packet advances the position; a last packet that spots nothing
			// ends the task without a result.
			if (packtype == FIRST_PACK) {
				packtype = INTERMEIDATE_PACK;
			}else if (packtype == LAST_PACK) {
				termination = true;
			}
		}
	}
	
	public static synchronized void release(){
		if (jniInit) {
			releaseJni();
			jniInit = false;
		}		
	}
	
	/**
	 * jniInit is set only on success; the outcome is reported only through listener.OnInit.
	 */
	public static synchronized void init(List<byte[]> binarys,WakeupInitParam wakeupInitParams,InitListener listener) {
		if (!jniLoadSuccess) {
			listener.OnInit(ErrorCode.JNILIB_LOAD_FAILED);
		}else  if (initJni(binarys, wakeupInitParams) == JNI_FAILED) {
			listener.OnInit(ErrorCode.LOCAL_ENGINE_INIT_FAILED);
		}else {
			jniInit = true;			
			listener.OnInit(ErrorCode.NONE);
		}
	}
	
	@Override
	public void cancel() {
		if (jniInit) {
			resetSessionJni();
		}
		packtype = FIRST_PACK;
		wavList.clear();
		spectList.clear();
	}

	@Override
	public int start(RecogParam param, RecogListener listener){
		super.start(param, listener);
		wavList.clear();
		spectList.clear();
		if (!jniInit) {
			ReturnError(ErrorCode.LOCAL_ENGINE_UNINITIALIZED);
			return -1;
		}else {
			// A previous run that did not end in cancel leaves packtype past FIRST_PACK, so the
			// native session is reset before reuse.
			if (packtype != FIRST_PACK) {
				resetSessionJni();
				packtype = FIRST_PACK;
			}
			return 0;
		}
	}
	
	@Override
	public boolean isFirstPackage() {
		return packtype == FIRST_PACK;
	}
	
	@Override
	public boolean IsTaskTermination() {
		return termination;
	}

	/**
	 * Joins the feature arrays in list order, skipping null ones, and returns only frames start to
	 * end, or null when there are no features. Each frame holds dimension floats, taken from the
	 * first entry that has features. For example, dimension 40, start 5 and end 25 copy 800 floats
	 * from index 200. The given list is cleared.
	 */
	public static SpectData combineSpectDataArrayList(ArrayList<SpectData> spectList,
			int start,int end) {
		int totalLen = 0;
		SpectData result = null;

		for (int i = 0; i < spectList.size(); i++) {
			float []feature = spectList.get(i).getFeature();
			if (feature != null) {
				totalLen += feature.length;
			}
		}

		if(totalLen <= 0){
			return result;
		}

		int dimension = 0;
		int frame = 0;
		float []combineData = new float [totalLen];
		int dest = 0;
		if (totalLen != 0) {
			for (int i = 0; i < spectList.size(); i++) {
				float []feature = spectList.get(i).getFeature();
				if (feature != null) {
					System.arraycopy(feature, 0, combineData, dest, feature.length);
					dest += (feature.length);					
					frame += spectList.get(i).getFrame(); 
					if (dimension == 0) {
						dimension = spectList.get(i).getDimension();
					}
				}
			}
			spectList.clear();
		}

		float []validData = new float[(end-start)*dimension];
		System.arraycopy(combineData, start*dimension, validData, 0, (end-start)*dimension);
		result = new SpectData();
		result.setFeature(validData);
		result.setFrame(end-start);
		result.setDimension(dimension);			
		return result;
	}
}
