/*
 * Collects the settings for one listening session in VAD, recognition and recording parameter
 * objects, plus the work mode, which defaults to DIS_CONTINUOUS. The public setters only forward
 * values into those objects. Package code such as UnderstanderThread reads the objects through the
 * package-private getters.
 */
package com.synenix.sdk.proguard;

import com.synenix.audio.recog.RecogParam;
import com.synenix.sdk.EngineMode;
import com.synenix.sdk.speech.Understander;
import com.synenix.sdk.speech.WakeupWord;

import java.util.ArrayList;

public class UnderstanderConfig {
	private VadConfig vadParam = new VadConfig();
	private RecogParam recogParam = new RecogParam();
	private AudioRecordParam recorderParam = new AudioRecordParam();
	private Understander.WorkMode workMode = Understander.WorkMode.DIS_CONTINUOUS;

	RecogParam getRecogParam() {
		return recogParam;
	}

	AudioRecordParam getRecorderParam() {
		return recorderParam;
	}

	VadConfig getVadParam() {
		return vadParam;
	}

	public Understander.WorkMode getWorkMode() {
		return workMode;
	}

	public void setVadFrameSize(int framesize) {
		// The value is stored as the VAD timeout through setTimeoutMs.
		vadParam.setTimeoutMs(framesize);
	}

	public void setEngineMode(EngineMode mode) {
		recogParam.setEngineMode(mode);
	}

	public void setWorkMode(Understander.WorkMode mode) {
		// CONTINUOUS makes UnderstanderThread reinitialise the detector after each utterance and
		// keep listening with the same recognizer.
		workMode = mode;
	}

	public void setMarker(String markfile) {
		recogParam.setMarker(markfile);
	}

	public void setWakeupWords(ArrayList<WakeupWord> wakewords) {
		recogParam.setWakeupWords(wakewords);
	}

	public void setVadEnabled(boolean enabled) {
		vadParam.setVadEnabled(enabled);
	}

	public boolean isVadEnabled() {
		return vadParam.isVadEnabled();
	}

	public void setVadEndTime(int milliseconds) {
		// Stored as the VAD silence length.
		vadParam.setSilenceMs(milliseconds);
	}

	public void setVadSpeechTime(int level) {
		// The level is stored as the VAD sensitivity.
		vadParam.setSensitivity(level);
	}

	public void setRecorderFrame(int frames) {
		recorderParam.setFrameCount(frames);
	}

	public void setRecogMode(int mode) {
		recogParam.setMode(mode);
	}
}
