/*
 * Base for recognition tasks that buffers fed audio and cuts it into packets for the subclass's
 * recogWav. The first packet needs at least 16000 bytes, later ones 8000 unless speech has ended,
 * and none exceeds 32000; smaller amounts are held in audioList until more arrives. Subclasses
 * supply the packet counter, termination check and cancel, and errors go through ReturnError,
 * which also cancels.
 */
package com.synenix.sdk.proguard;

import com.synenix.audio.recog.RecogListener;
import com.synenix.audio.recog.RecogParam;
import com.synenix.common.LeleLog;
import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.UnderstanderResult;

import java.util.ArrayList;

public abstract class RecogTask {
	private static LeleLog mLog = LeleLog.getLogger(RecogTask.class.getSimpleName());
	
	public static final int MAX_WORK_PACKAGE_SIZE = 32000;
	public static final int MIN_FIRST_WORK_PACKAGE_SIZE = 16000;
	public static final int MIN_PROGRESS_WORK_PACKAGE_SIZE = 8000;
	public static final int kErrorNone = 0;
	public static final int kErrorFailed = -1;
	
	public boolean termination = false;
	public RecogListener listener = null;
	public RecogParam param = new RecogParam();
	
	private ArrayList<byte[]> audioList = new ArrayList<byte[]>();
	
	public abstract boolean IsTaskTermination();
	
	/**
	 * Accepts an empty range at the end, e.g. array length 10, offset 10, length 0.
	 */
	public boolean isValidByteArray(byte[] data, int offset, int length) {
		if (data != null && offset >= 0 && offset <= data.length
				&& length >= 0 && length <= data.length - offset) {
			return true;
		}
		return false;
	}
	
	public abstract boolean isFirstPackage();
	
	/**
	 * Example, a first call with 40000 bytes and end of speech: 32000 bytes go out as a non-final
	 * packet and the 8000-byte rest recurses; it is no longer the first packet and meets 8000, so
	 * it goes out as the last packet. At end of speech a later packet below 8000 is still sent,
	 * but a first packet below 16000 is reported as not enough voice and never sent.
	 */
	public synchronized void recog(byte[] data, boolean endOfSpeech) {
		if (IsTaskTermination()) {
			return;
		}
		
		audioList.add(data);
		byte[] temp = Utils.combineByteArrayList(audioList);
		
		if (isFirstPackage()) {
			if (temp.length < MIN_FIRST_WORK_PACKAGE_SIZE) {
				mLog.printDebug("isFirstPackage < " + MIN_FIRST_WORK_PACKAGE_SIZE);
				if (endOfSpeech) {
					ReturnError(ErrorCode.RECORD_VOICE_NOT_ENOUGH);
				}
				return;
			}
		} else {
			if (temp.length < MIN_PROGRESS_WORK_PACKAGE_SIZE) {
				mLog.printDebug("notFirstPackage < " + MIN_PROGRESS_WORK_PACKAGE_SIZE);
				if (!endOfSpeech) {
					// 数据不足时继续累积，等待后续音频
					return;
				}
			}
		}
		
		if (temp != null && temp.length > MAX_WORK_PACKAGE_SIZE) {
			mLog.printDebug("Package > " + MAX_WORK_PACKAGE_SIZE);
			recogWav(temp, 0, MAX_WORK_PACKAGE_SIZE, false);
			final byte[] position = new byte[temp.length - MAX_WORK_PACKAGE_SIZE];
			System.arraycopy(temp, MAX_WORK_PACKAGE_SIZE, 
					position , 0, temp.length - MAX_WORK_PACKAGE_SIZE);
			// Cleared before recursing because the recursive call re-adds the remainder.
			audioList.clear();
			recog(position, endOfSpeech);
		} else {
			mLog.printDebug("Package = " + temp.length);
			recogWav(temp, 0, temp != null ? temp.length : 0, endOfSpeech);
			audioList.clear();
		}
	}
	
	protected void ReturnResult(UnderstanderResult result) {
	}
	
	protected boolean canCallBack() {
		if (listener != null && !termination) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The listener is told only while the task is live, but cancel runs either way.
	 */
	public void ReturnError(ErrorCode code) {
		if (canCallBack()) {
			listener.onError(code);
		}
		cancel();
	}
	
	public abstract void cancel();

	public abstract void recogWav(byte[] wavData, int offset, int size, boolean isLastPackage);

	/**
	 * Returns 0, which RecogEngine treats as success; CloudRecogTask calls this first and then
	 * does its own setup.
	 */
	public int start(RecogParam params, RecogListener recogListener) {
		listener = recogListener;
		termination = false;
		param = params;
		audioList.clear();
		return 0;
	}
}
