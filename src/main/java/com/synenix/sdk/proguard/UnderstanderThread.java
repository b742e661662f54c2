/*
 * Runs one listen-and-understand session on its own thread. It records audio, detects speech with
 * VAD, feeds speech to a recognizer, and reports events through an UnderstanderHandler. run starts
 * the recorder and then loops: read a frame, send it as recording data, pass it through the
 * detector, and dispatch the VAD state to an onSpeech method whose boolean decides whether to
 * continue. After the loop, awaitEnd stops the recorder, waits for the recognizer, releases it and
 * posts finish. setup must succeed before start.
 */
package com.synenix.sdk.proguard;

import com.synenix.audio.recog.RecogListener;
import com.synenix.common.LeleLog;
import com.synenix.common.Utils;
import com.synenix.sdk.ErrorCode;
import com.synenix.sdk.speech.Understander;
import com.synenix.sdk.speech.UnderstanderListener;
import com.synenix.sdk.speech.UnderstanderResult;

public class UnderstanderThread extends Thread implements RecogListener {
	private static LeleLog logger = LeleLog.getLogger(UnderstanderThread.class.getSimpleName());
	protected VadSession detector = null;
	protected AudioCapture recorder = null;
	protected RecogEngine recognizer = null;
	protected UnderstanderConfig config = null;

	private UnderstanderHandler handler = null;
	/**
	 * Set by cancelTask. run checks it at the top of each loop turn, and awaitEnd polls it while
	 * waiting.
	 */
	private volatile boolean cancelled = false;
	/**
	 * Set by requestStop. The next frame read is still fed to the recognizer before the loop exits
	 * into awaitEnd.
	 */
	private volatile boolean userStop = false;

	public UnderstanderThread() {
		detector = new VadSession();
		recorder = null;
		recognizer = null;
		config = null;
		userStop = false;
		cancelled = false;
	}

	private boolean isContinuousMode() {
		return (config.getWorkMode() == Understander.WorkMode.CONTINUOUS);
	}

	public ErrorCode setup(UnderstanderConfig config,
			UnderstanderListener listener) {
		ErrorCode error = ErrorCode.NONE;
		if (null == config || null == listener) {
			logger.printError("error:" + ErrorCode.PARAM_INVALID);
			error = ErrorCode.PARAM_INVALID;
		} else {
			this.config = config;
			handler = new UnderstanderHandler(listener);
		}

		return error;
	}

	protected VadOutput detectFrame() {
		// A null frame is not reported to the listener but is still handed to the detector.
		byte[] frame = recorder.readChunk();
		if (frame != null) {
			logger.printInfo("read audio size" + frame.length);
			int volume = Utils.GetWavVolume(frame);
			handler.sendRecording(frame, volume);
		}

		VadOutput output = new VadOutput();
		detector.process(frame, output);
		return output;
	}

	protected void awaitEnd() {
		beginTask();

		// Polls every 50 ms until the recognizer reports its task terminated or the session is
		// cancelled. With no recognizer it returns at once.
		while (hasRecognizer() && !isRecognizerDone() && !isCancelled()) {
			Utils.SleepCatchException(50);
		}

		finishTask();
	}

	protected void feedRecognizer(byte[] frame) {
		if (hasRecognizer()) {
			recognizer.feed(frame, false, true);
		}
	}

	/**
	 * In continuous mode the detector is reset for the next utterance and the loop continues.
	 * Otherwise returning false ends the session after this utterance.
	 */
	boolean detectContinuous() {
		boolean workDone = false;
		if (isContinuousMode()) {
			detector.initialize(config.getVadParam());
			workDone = true;
		}

		return workDone;
	}

	protected boolean dispatchVad(VadOutput output) {
		boolean workDone = false;
		// The returned value becomes run's workDone: true keeps reading frames, and false leaves
		// the loop for awaitEnd.
		switch (output.getSpeechState()) {
		case VAD_SPEECH_BEGIN:
			workDone = onSpeechBegin(output.getAudio());
			break;
		case VAD_SPEECH_NO_BEGIN:
			workDone = onSpeechNoBegin();
			break;
		case VAD_SPEECH_PROGRESS:
			workDone = onSpeechProgress(output.getAudio());
			break;
		case VAD_SPEECH_NO_VOICE:
			workDone = onSpeechNoVoice();
			break;
		case VAD_SPEECH_DATA_END:
			workDone = onSpeechDataEnd();
			break;
		case VAD_SPEECH_END:
			workDone = onSpeechEnd(output.getAudio());
			break;
		case VAD_SPEECH_BEGIN_END_SYNC:
			workDone = onSpeechEndSync(output.getAudio());
			break;
		default:
			logger.printInfo("speech unknown");
			break;
		}

		return workDone;
	}

	public boolean onSpeechEndSync(byte[] buffer) {
		logger.printInfo("speech end");
		// Begin and end arrive in one frame here, so both events are sent back to back, but only
		// when VAD is enabled. onSpeechBegin sends begin unconditionally.
		if (config.isVadEnabled()) {
			handler.sendVoiceBegin();
			handler.sendVoiceEnd();
		}

		// The recognizer is created at the first speech and reused for later utterances in
		// continuous mode, until finishTask releases it.
		if (!hasRecognizer()) {
			logger.printInfo("recoginizer start");
			recognizer = new RecogEngine(config.getRecogParam(), this);
		}

		recognizer.feed(buffer, true, true);
		return detectContinuous();
	}

	public void cancelTask() {
		cancelled = true;
		// The caller blocks until run returns. run sees the flag at its next loop check or
		// awaitEnd poll.
		try {
			join();
		} catch (InterruptedException e) {
			logger.printException(e);
		}
	}

	public boolean onSpeechNoVoice() {
		logger.printInfo("speech no voice");

		if (config.isVadEnabled()) {
			handler.sendVoiceNoFound();
		}

		return detectContinuous();
	}

	public boolean onSpeechEnd(byte[] buffer) {
		logger.printInfo("speech end");
		if (config.isVadEnabled()) {
			handler.sendVoiceEnd();
		}

		// Assumes a recognizer was created by an earlier speech-begin state.
		recognizer.feed(buffer, false, true);
		return detectContinuous();
	}

	public void requestStop() {
		userStop = true;
	}

	public boolean onSpeechDataEnd() {
		logger.printInfo("speech data end");
		// Returning false sends the session to awaitEnd.
		return false; // no data
	}

	public boolean onSpeechProgress(byte[] buffer) {
		logger.printInfo("speech progress");
		// Like onSpeechEnd, this relies on a recognizer created at speech begin.
		recognizer.feed(buffer, false, false);
		return true;
	}

	protected void beginTask() {
		// Recording ends before the wait, so no more audio is captured while the recognizer
		// finishes.
		recorder.stop();
		handler.sendRecordEnd();
	}

	public boolean onSpeechNoBegin() {
		logger.printInfo("speech no begin");
		return true;
	}

	public boolean onSpeechBegin(byte[] buffer) {
		logger.printInfo("speech begin");
		handler.sendVoiceBegin();

		if (!hasRecognizer()) {
			logger.printInfo("recoginizer start");
			recognizer = new RecogEngine(config.getRecogParam(), this);
		}

		recognizer.feed(buffer, true, false);
		return true;
	}

	protected void finishTask() {
		logger.printInfo("task finish");
		// Stops the recorder again because run's cancel and termination paths reach this method
		// without awaitEnd.
		recorder.stop();
		if (hasRecognizer()) {
			recognizer.release();
			recognizer = null;
		} else {
			// Without a recognizer, speech never began. This is reported as not enough voice
			// before the finish event.
			logger.printInfo("error:" + ErrorCode.RECORD_VOICE_NOT_ENOUGH);
			handler.sendError(ErrorCode.RECORD_VOICE_NOT_ENOUGH);
		}
		handler.sendFinish();
	}

	protected boolean startRecorder() {
		logger.printInfo("recorder start");
		if (null != recorder) {
			// A recorder left from an earlier run is stopped before the shared instance is taken
			// again.
			recorder.stop();
			recorder = null;
		}

		recorder = AudioCapture.getInstance();
		// Under JUnit the capture source is a file instead of the device.
		if (Utils.IsRunWithJunit()) {
			recorder.setSource(FileAudioSource.getInstance());
		}
		
		// Any capture state other than NONE counts as failure, and run then posts only finish.
		if (recorder.start(config.getRecorderParam()) != CaptureState.NONE) {
			handler.sendError(ErrorCode.RECORDER_DEVICE_START_FAILED);
			logger.printInfo("leave thread");
			return false;
		}

		handler.sendRecordStart();
		logger.printInfo("detecter start");
		// The detector starts fresh for each session.
		detector.initialize(config.getVadParam());
		return true;
	}

	protected boolean isCancelled() {
		return cancelled;
	}

	protected boolean isRecognizerDone() {
		// Requires a recognizer, so callers check hasRecognizer first.
		return recognizer.isCurrentTaskTerminated();
	}

	protected boolean hasRecognizer() {
		return (null != recognizer);
	}

	protected boolean isUserStopped() {
		return userStop;
	}

	@Override
	public void onError(ErrorCode error) {
		// Recognizer callbacks are queued through the handler rather than calling the listener
		// from this thread.
		handler.sendError(error);
	}

	@Override
	public void onResult(UnderstanderResult result) {
		handler.sendResult(result);
	}

	@Override
	public void run() {
		if (!startRecorder()) {
			handler.sendFinish();
		} else {
			boolean workDone = true;
			while (workDone) {
				// Checked before reading, so a cancelled session skips awaitEnd and finishes at
				// once.
				if (isCancelled()) {
					logger.printDebug("user cancel");
					finishTask();
					return;
				}
				// Outside continuous mode, a recognizer that has finished its task ends the
				// session without waiting.
				if (!isContinuousMode() && hasRecognizer()
						&& isRecognizerDone()) {
					logger.printDebug("IsTaskTermination");
					finishTask();
					return;
				}

				VadOutput output = detectFrame();

				if (isUserStopped()) {
					logger.printDebug("IsUserStop");
					// The frame read after the stop request is still given to the recognizer.
					feedRecognizer(output.getAudio());
					break;
				}
				workDone = dispatchVad(output);
			}

			awaitEnd();
		}
	}
}
