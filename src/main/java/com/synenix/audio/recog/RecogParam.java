/*
 * Settings shared by recognition tasks. The defaults are CLOUD engine mode, Scenery.DEFAULT,
 * RECOG_MODE, NEAR_SPEEK_MODE and an empty marker. HeyTask picks its branch from getRecogMode.
 */
package com.synenix.audio.recog;

import com.synenix.sdk.EngineMode;
import com.synenix.sdk.Scenery;
import com.synenix.sdk.speech.WakeupWord;

import java.util.ArrayList;

public class RecogParam {
	private EngineMode engineMode = EngineMode.CLOUD;
	private Scenery scenery = Scenery.DEFAULT;
	private int mode = RECOG_MODE;
	private String modelMode = NEAR_SPEEK_MODE;
	private String marker = "";
	ArrayList<WakeupWord> wakeupWords = new ArrayList<>();
	
	public String getMarker() {
		return marker;	}
	public int getMode() {
		return mode;
	}
	public String getModelMode() {
		return modelMode;
	}
	public EngineMode getRecogMode() {
		return engineMode;
	}
	public Scenery getScenery() {
		return scenery;
	}
	/**
	 * Returns the stored list itself, so changes made through it affect this RecogParam;
	 * setWakeupWords likewise keeps the caller's list.
	 */
	public ArrayList<WakeupWord> getWakeupWords() {
		return wakeupWords;
	}

	public void setEngineMode(EngineMode engineMode) {
		this.engineMode = engineMode;
	}
	public void setMarker(String marker) {
		this.marker = marker;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public void setModelMode(String modelMode) {
		this.modelMode = modelMode;
	}
	public void setScenery(Scenery scenery) {
		this.scenery = scenery;
	}
	public void setWakeupWords(ArrayList<WakeupWord> words){
		this.wakeupWords = words;
	}	
	/**
	 * mode takes RECOG_MODE or WAKEUP_MODE, and modelMode takes NEAR_SPEEK_MODE or FAR_SPEEK_MODE;
	 * the setters do not check this.
	 */
	public static final int RECOG_MODE = 0;
	public static final int WAKEUP_MODE = 1;
	public static final String NEAR_SPEEK_MODE = "0";
	public static final String FAR_SPEEK_MODE = "1";
}
