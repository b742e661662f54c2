/*
 * Owns at most one SynthWorker at a time: start stops any previous worker before launching a new
 * one, stop cancels it and waits for its thread, and isIdle and takeAudio read the current worker.
 */
package com.synenix.sdk.proguard;

import com.synenix.common.LeleLog;
import com.synenix.sdk.ErrorCode;

public class TtsSynthesizer {

	private static LeleLog log = LeleLog.getLogger(TtsSynthesizer.class.getSimpleName());
	SynthWorker worker = null;
	
	public void reset() {
		
	}
	
	public ErrorCode getStatus() {
		ErrorCode res = ErrorCode.NONE;
		return res;
	}
	
	
	public synchronized void start(String text, SpeakerConfig speaker, SynthCallback callback) {
		if (null != worker) {
			stop();
		}
        worker = new SynthWorker();
        ErrorCode res = worker.startSynthesis(text, speaker, callback);
        // On invalid parameters the worker is dropped without starting, so isIdle reports true.
        if (res == ErrorCode.NONE) {
        	worker.start();
		} else {
			worker = null;
			log.printError("synthThread start failed:" + res);
		}
		return;
	}

	
	public boolean isIdle() {
		boolean res = true;
		if (null == worker) return res;
		
		res = worker.isFinished();
		return res;
	}
	
	public synchronized byte[] takeAudio() {
		byte[] res = null;
		if (null == worker) {
			return res;
		}
		res = worker.takeAudio();
		return res;
	}
	
	public synchronized void stop() {
		if (null == worker) return;
		worker.cancel();
		try {
			// Waits for the worker's loop to exit; an interrupt is only printed and the worker is
			// still discarded.
			worker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		worker = null;
	}
}
