/*
 * Wraps an Android AudioRecord as a singleton AudioSource. start builds a recorder with the
 * minimum buffer size for the given rate, channel and format; read passes through to it; stop
 * stops and releases it. start returns 0 on success and -1 if the recorder fails to initialise or
 * to begin recording.
 */
package com.synenix.sdk.proguard;

import android.media.AudioRecord;

import com.synenix.common.LeleLog;

class AudioRecordSource implements AudioSource {
	private static LeleLog logger = LeleLog.getLogger(AudioRecordSource.class.getSimpleName());
	private static AudioRecordSource instance = null;
	private AudioRecord recorder = null;
	private int bufferSize = 0;
	
	private AudioRecordSource() {
	}
	
	public static synchronized AudioRecordSource getInstance() {
		if (instance == null) {
			instance = new AudioRecordSource();
		}
		return instance;
	}
	
	@Override
	public int getBufferSize() {
		return bufferSize;
	}
	
	@Override
	public int start(AudioRecordParam param) {
		// Restarting releases the previous recorder first.
		if (recorder != null) {
			stop();
		}
		logger.printDebug("AudioRecord start");
		bufferSize = AudioRecord.getMinBufferSize(param.getSampleRate(), param.getChannelConfig(), param.getAudioFormat());
		recorder = new AudioRecord(param.getAudioSource(), param.getSampleRate(), param.getChannelConfig(), param.getAudioFormat(), bufferSize);
		if (recorder.getState() == android.media.AudioRecord.STATE_UNINITIALIZED) {
			logger.printError("record state:" + recorder.getState());
			recorder = null;
			return -1;
		}
		recorder.startRecording();

		if (recorder.getRecordingState() == android.media.AudioRecord.RECORDSTATE_STOPPED) {
			logger.printError("recording state:" + recorder.getRecordingState());
			stop();
			return -1;
		}
		return 0;
	}

	@Override
	public int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
		// Returns 0 while no recorder is running, which AudioCapture treats as nothing read.
		if (recorder != null) {
			return recorder.read(audioData, offsetInBytes, sizeInBytes);
		}
		return 0;
	}

	@Override
	public void stop() {
		if (recorder != null) {
			logger.printDebug("AudioRecord stop");
			recorder.stop();
			recorder.release();
			recorder = null;
		}
	}
}
