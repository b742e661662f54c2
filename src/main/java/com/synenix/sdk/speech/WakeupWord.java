/*
 * Holds one wakeup entry as a mutable triple of type, word text and semantic string; Wakeuper
 * passes a list of these to its config through setWakeupWords.
 */
package com.synenix.sdk.speech;

/**
 * 唤醒词
 * */
public class WakeupWord {
	/**
	 * Distinguishes plain wakeup words from function words.
	 */
	public enum WakeupWordType{
		WAKEUP, //普通唤醒词
		FUNCTION, //功能词
	}
	
	private WakeupWordType type;
	private String word;
	private String semantic;
	
	public WakeupWord(WakeupWordType type, String word, String semantic) {
		this.type = type;
		this.word = word;
		this.semantic = semantic;
	}
	
	public String getSemantic() {
		return semantic;
	}
	
	public WakeupWordType getType() {
		return type;
	}
	
	public String getWord() {
		return word;
	}
	
	public void setSemantic(String semantic) {
		this.semantic = semantic;
	}
	
	public void setType(WakeupWordType type) {
		this.type = type;
	}
	
	public void setWord(String word) {
		this.word = word;
	}

}
